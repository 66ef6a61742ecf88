/*
 * Defines the fields every chat-list row shares, plus two data classes that fill them. One is for
 * a last message the member sent and carries its MessageStatus; the other is for a last message
 * received and carries an unread count. Both also carry the text, a Long timestamp, a flagged
 * marker, chatId2 and messageId, and data-class equality compares all of them.
 */
package app.profilechat.viewmodel

import blur.BlurState
import com.zalvara.android.feature.chat.presentation.profile_chat_list_item.viewmodel.MessageStatus
import com.zalvara.android.ui.chat.meet.receivers.CallType
import com.zalvara.android.ui.profile.detail.data.ChatStatus
import com.zalvara.android.ui.profile.detail.data.GenderEnum

/** What a chat-list row shows: [ProfileInfoState], [ProfileMessageState] or [ProfileUnreadState]. */
interface ProfileChatListItemState {
    /**
     * May be null, so a reader has to handle a row with no picture.
     */
    val displayPicture: String?
    val fullName: String
    val gender: GenderEnum
    val showCallIcon: Boolean
    /**
     * This is non-null even when showCallIcon is false, so every row names a CallType for its
     * icon.
     */
    val iconType: CallType
    val chatStatus: ChatStatus
    val blurState: BlurState?
}

/** The last message is the member's own, with how far it has got. */
data class ProfileMessageState(
    override val displayPicture: String?,
    override val fullName: String,
    override val gender: GenderEnum,
    override val chatStatus: ChatStatus,
    val message: String,
    val timestamp: Long,
    override val showCallIcon: Boolean,
    override val iconType: CallType,
    val status: MessageStatus,
    val isChatFlagged: Boolean,
    val chatId2: String,
    val messageId: String,
    override val blurState: BlurState?
) : ProfileChatListItemState

/** The last message came from the profile. */
data class ProfileUnreadState(
    override val displayPicture: String?,
    override val fullName: String,
    override val gender: GenderEnum,
    override val chatStatus: ChatStatus,
    val timestamp: Long,
    val message: String,
    override val showCallIcon: Boolean,
    override val iconType: CallType,
    val unreadMessagesCount: Int,
    val isChatFlagged: Boolean,
    val chatId2: String,
    val messageId: String,
    override val blurState: BlurState?
) : ProfileChatListItemState
