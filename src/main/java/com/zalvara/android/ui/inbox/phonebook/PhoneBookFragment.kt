package com.zalvara.android.ui.inbox.phonebook

import com.zalvara.android.ui.inbox.received.revamp.INBOX_SCREEN
import com.zalvara.android.ui.inbox.received.revamp.v2.MultiInboxListingFragmentV2
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/** The phone book tab: the members whose contacts the member has viewed. */
class PhoneBookFragment : MultiInboxListingFragmentV2() {
    override fun readArguments() {
        screen = INBOX_SCREEN.CONTACTS
        profileTypes = listOf(ProfileTypeConstants.inbox_phone_book)
    }
}
