/*
 * State carrying an optional string-to-int bundle for the add-phone prompt.
 */
package app.profile.detail

data class ShowAddPhoneState(
    val bundle: Map<String, Int>? = null,
) : ProfileDetailState()
