package app.profilechat.viewmodel

import app.chat.call.VideoCallParams
import journey.EventJourney

/** What a chat-list row asks its screen to do. */
sealed class ProfileChatListItemEvent

/** Open the chat window with [data] (the chat's extras). */
data class OpenChatEvent(val data: Map<String, Any>) : ProfileChatListItemEvent()

/** Open the chat window on the profile's unread messages. */
data class OpenChatWithFlagEvent(val data: Map<String, Any>, val receiverFilteredOut: Boolean) : ProfileChatListItemEvent()

/** Open the profile list [data] names. */
data class ProfileListEvent(val data: Map<String, Any>) : ProfileChatListItemEvent()

data class StartCallEvent(val params: VideoCallParams) : ProfileChatListItemEvent()

data class ShareProfileEvent(val request: ShareRequest) : ProfileChatListItemEvent()

/** Share profile [id]; [misuseParams] go with a misuse report from the share sheet. */
data class ShareRequest(val id: String, val misuseParams: Map<String, String>, val journey: EventJourney)
