package app.events.error

/** An error a screen shows: a message the member reads and confirms, or an unexpected failure. */
sealed class ErrorType {
    data class MessageError(val message: String) : ErrorType()
    object UnexpectedError : ErrorType()
}
