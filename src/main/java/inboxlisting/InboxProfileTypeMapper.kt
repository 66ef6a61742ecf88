/*
 * Maps each inbox screen to the profile list it loads. The when has no else, so a new screen value
 * fails to compile until it is mapped.
 */
package inboxlisting

import com.zalvara.android.ui.inbox.received.revamp.INBOX_SCREEN
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/** The profile list an inbox screen shows. */
object InboxProfileTypeMapper {
    fun profileTypeFor(screen: INBOX_SCREEN): ProfileTypeConstants = when (screen) {
        INBOX_SCREEN.RECEIVED -> ProfileTypeConstants.received_inbox
        INBOX_SCREEN.ACCEPTED -> ProfileTypeConstants.accepted_inbox
        INBOX_SCREEN.SENT -> ProfileTypeConstants.sent_inbox
        // The contacts screen reads the phone book list.
        INBOX_SCREEN.CONTACTS -> ProfileTypeConstants.inbox_phone_book
        // Both request screens share one list.
        INBOX_SCREEN.REQUESTS, INBOX_SCREEN.ACCEPTED_REQUESTS -> ProfileTypeConstants.request_inbox
        INBOX_SCREEN.FILTERED_OUT -> ProfileTypeConstants.received_filtered_out
        INBOX_SCREEN.EXPIRING -> ProfileTypeConstants.received_expiring
        INBOX_SCREEN.EXPIRED -> ProfileTypeConstants.expired_inbox
        INBOX_SCREEN.DELETED -> ProfileTypeConstants.deleted_inbox
    }
}
