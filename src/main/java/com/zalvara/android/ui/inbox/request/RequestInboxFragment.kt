package com.zalvara.android.ui.inbox.request

import com.zalvara.android.ui.inbox.received.revamp.INBOX_SCREEN
import com.zalvara.android.ui.inbox.received.revamp.v2.MultiInboxListingFragmentV2
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/** The requests tab: the members who asked the member for something (a photo). */
class RequestInboxFragment : MultiInboxListingFragmentV2() {
    override fun readArguments() {
        screen = INBOX_SCREEN.REQUESTS
        profileTypes = listOf(ProfileTypeConstants.request_inbox)
    }
}
