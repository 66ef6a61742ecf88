package confirmation

/** Why a live-event confirmation failed: already confirmed, the event is over, no answer in time, anything else. */
sealed class ErrorType {
    object Conflict : ErrorType()
    object Expired : ErrorType()
    object Timeout : ErrorType()
    object Unknown : ErrorType()
}
