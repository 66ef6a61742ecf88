package actionmessage

/** An action's result with the message shown for it. */
data class MessageEvent(val message: String, val result: Any?)
