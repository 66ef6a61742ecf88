package chat.recentmatches

/** Open the private chat window with [data] (its extras). */
data class OpenChatEvent(val data: Map<String, Any>) : ChatEvent()
