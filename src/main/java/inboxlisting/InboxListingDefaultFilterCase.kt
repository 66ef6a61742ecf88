package inboxlisting

import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/** The filters that stand for a tab's whole list, whose choice reloads the listing as it opened. */
class InboxListingDefaultFilterCase {
    fun isDefault(type: ProfileTypeConstants) = type in listOf(
        ProfileTypeConstants.received_inbox, ProfileTypeConstants.accepted_inbox, ProfileTypeConstants.sent_inbox,
        ProfileTypeConstants.expired_inbox, ProfileTypeConstants.deleted_inbox
    )
}
