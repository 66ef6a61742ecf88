package com.zalvara.android.feature.chat.presentation.recent_chat.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.chat.repository.ChatMessageRepository
import com.zalvara.android.data.retrofitwrapper.Resource

/** The chat tab's lists of profile ids: recent conversations and online connections, each loaded when first observed. */
class ChatListViewModel(private val chats: ChatMessageRepository) : ViewModel() {
    val recentChats = load { chats.getConversations() }
    val onlineConnections = load { chats.getOnlineConnections() }

    private fun load(fetch: suspend () -> Resource<List<String>>) = liveData {
        emit(Resource.loading())
        emit(fetch())
    }
}
