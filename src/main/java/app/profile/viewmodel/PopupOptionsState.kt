/*
 * A profile state carrying the list of menu options to show.
 */
package app.profile.viewmodel

import com.zalvara.android.model.profile.menu.ProfileMenu

data class PopupOptionsState(val options: List<ProfileMenu>) : ProfileState()
