/*
 * Effect with an optional title, a required message and a data map of Any values.
 */
package app.profile.viewmodel

data class AddPhotoFirstState(val title: String?, val msg: String, val data: Map<String,Any>): ProfileEffect()
