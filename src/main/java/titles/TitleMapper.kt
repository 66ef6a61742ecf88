/*
 * Maps profile list types to fixed titles and builds the title for any other type from its enum
 * name.
 */
package titles

import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants.*

/** A profile list's title, as its tab and toolbar show it. */
class TitleMapper {
    // For unlisted types, the suffix _unviewed is removed before _viewed, because the other order
    // would turn x_unviewed into x_un. The name is then split on underscores and each word
    // capitalized, so some_type_viewed gives Some Type.
    fun getTitle(type: ProfileTypeConstants): String = when (type) {
        recently_joined -> "New Matches"
        daily_recommendations -> "Daily Recommendations"
        matches -> "My Matches"
        near_me -> "Near Me"
        received_inbox -> "Received"
        accepted_inbox -> "Accepted"
        sent_inbox -> "Sent"
        inbox_phone_book -> "Contacts"
        request_inbox -> "Requests"
        expired_inbox -> "Expired"
        deleted_inbox -> "Deleted"
        reverse -> "Matching Me"
        else -> type.name.removeSuffix("_unviewed").removeSuffix("_viewed").split('_')
            .joinToString(" ") { it.replaceFirstChar(Char::uppercase) }
    }
}
