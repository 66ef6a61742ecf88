package com.zalvara.android.feature.chat.presentation.chat_window.fragment

import chatlist.ChatAction

/** Takes what the member does in the chat window; false leaves the action to the next handler. */
interface ChatActionListener {
    fun onAction(action: ChatAction): Boolean
}
