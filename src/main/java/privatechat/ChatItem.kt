package privatechat

import com.zalvara.android.ui.profile.detail.data.ChatStatus
import com.zalvara.android.ui.profile.detail.data.PhotoStatus

/** The member a private chat is opened with, as the chat window's header shows them. */
data class ChatItem(val memberLogin: String, val imagePath: String?, val lastOnlineText: String?, val displayName: String,
                    val photoStatus: PhotoStatus, val chatStatus: ChatStatus)
