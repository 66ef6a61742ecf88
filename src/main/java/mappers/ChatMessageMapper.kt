package mappers

import app.chat.message.ChatMessage

object ChatMessageMapper {
    /** The chat's message for the last message a profile list carries; null when it names no message or sender. */
    fun toChatMessage(message: ChatMessage): ChatMessage? =
        message.takeUnless { it.messageId.isNullOrEmpty() || it.senderLogin.isNullOrEmpty() }
}
