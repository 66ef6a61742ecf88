/*
 * Converts a profile into the chat item used to open a private chat. The item is keyed by member
 * login and its small picture may be null.
 */
package chat.recentmatches

import com.zalvara.android.ui.profile.detail.data.Profile
import privatechat.ChatItem

fun Profile.toChatItem(): ChatItem {
    return ChatItem(this.account.memberlogin, this.photoDetails.displayPicture?.smallImage,
            this.chatDetails.lastOnlineText, this.basic.displayName,
            this.photoDetails.photoStatus, this.chatDetails.iconStatus())
}
