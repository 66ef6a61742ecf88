package contract

/** One-off events of the chat window's toolbar; it sends none yet. */
sealed class ChatToolbarEvent
