package privatechat

/** Open a private chat with [chatItem]'s member from the screen [source] names. */
data class OpenPrivateChatRequest(val chatItem: ChatItem, val source: String)
