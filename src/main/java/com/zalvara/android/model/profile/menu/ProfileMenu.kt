package com.zalvara.android.model.profile.menu

/** One option of a profile's menu, named by its action. */
data class ProfileMenu(val action: String, val displayText: String = "")
