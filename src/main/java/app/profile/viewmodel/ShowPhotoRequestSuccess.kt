/*
 * Effect holding a non-null title and message, unlike AddPhotoFirstState's optional title.
 */
package app.profile.viewmodel

data class PhotoRequestSuccessState(val title: String, val msg: String): ProfileEffect()
