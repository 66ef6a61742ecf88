package app.chat.message

/** A chat message between two members; the times are epoch milliseconds, null or 0 while not reached. */
data class ChatMessage(
    val chatId: String,
    val messageId: String,
    val senderLogin: String,
    val text: String,
    val timestamp: Long,
    val sentTime: Long?,
    val deliveredTime: Long?,
    val readTime: Long?,
    val displayName: String? = null
)
