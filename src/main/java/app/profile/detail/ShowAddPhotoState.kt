/*
 * State carrying an optional string-to-string bundle for the add-photo prompt.
 */
package app.profile.detail

data class ShowAddPhotoState(
    val bundle: Map<String, String>? = null,
) : ProfileDetailState()
