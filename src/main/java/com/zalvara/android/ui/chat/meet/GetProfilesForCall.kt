package com.zalvara.android.ui.chat.meet

/** The VoIP numbers to ring for a profile: members are reached at their login. */
class GetProfilesForCall {
    operator fun invoke(profileId: String) = listOf(profileId)
}
