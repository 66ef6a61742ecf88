package com.zalvara.android.repo.profile.data

/** One profile's place in the list of [type]; [refined] when it came through the list's refine filters. */
data class ProfileType(val type: String, val profileId: String, val refined: Boolean = false)
