package chatlist

import androidx.lifecycle.viewModelScope
import app.chat.message.ChatMessage
import app.chat.repository.ChatMessageRepository
import base.BaseViewModel
import journey.EventJourney
import kotlinx.coroutines.launch

/** The chat window's message list: the messages with [profileId] and whether meet calls may be offered. */
data class ChatListState(val messages: List<ChatMessage>, val memberLogin: String, val meetPermissionGranted: Boolean)

sealed class ChatListEvent

class ChatActionViewModel(private val repository: ChatMessageRepository, private val memberLogin: String) :
    BaseViewModel<ChatListState, ChatListEvent>() {
    private var profileId = ""
    private var permissionGranted = false
    private var eventJourney = EventJourney()

    fun setEventJourney(journey: EventJourney) {
        eventJourney = journey
    }

    fun setProfileId(id: String) {
        if (id == profileId) return
        profileId = id
        state.addSource(repository.messages(id)) { publish(it) }
    }

    /** Loads the messages again from the backend. */
    fun start() {
        viewModelScope.launch { repository.refreshMessages(profileId) }
    }

    /** Takes the meet permission result; any other action is not the list's. */
    fun onAction(action: ChatAction): Boolean = when (action) {
        is PermissionResultAction -> {
            permissionGranted = action.granted
            state.value?.let { publish(it.messages) }
            true
        }
        else -> false
    }

    private fun publish(messages: List<ChatMessage>) {
        state.value = ChatListState(messages, memberLogin, permissionGranted)
    }
}
