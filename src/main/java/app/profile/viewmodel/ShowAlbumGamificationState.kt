/*
 * Effect carrying a list of image strings; equality compares the whole list.
 */
package app.profile.viewmodel

data class AlbumGamificationState(val images: List<String>): ProfileEffect()
