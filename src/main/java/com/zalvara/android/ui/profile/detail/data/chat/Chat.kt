package com.zalvara.android.ui.profile.detail.data.chat

import java.io.Serializable

/** The viewer's chat with the profile: unread counts and how the chat shows. */
data class Chat(
    val hideMessage: Boolean = false,
    val unreadChatCount: Int = 0,
    val unreadMessagesCount: Int = 0,
    val unreadVideoCallCount: Int = 0,
    val displayNameChat: String? = null,
    val hideMessageInWindow: Boolean? = null,
    val receiverFilteredOut: Boolean = false
) : Serializable
