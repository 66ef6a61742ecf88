/*
 * Effect carrying image strings; two instances with equal lists compare equal.
 */
package app.profile.viewmodel

data class FullScreenImageState(val images:List<String>): ProfileEffect()
