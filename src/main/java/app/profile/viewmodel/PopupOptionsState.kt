package app.profile.viewmodel

import com.zalvara.android.model.profile.menu.ProfileMenu

/**
 * Carries the menu entries for the profile popup.
 */
data class ShowPopupOptionsState(val options: List<ProfileMenu>) : ProfileState()
