package eventstate

/** The member's current live event, [isConfirmed] when the member is counted in. */
data class ShaadiLiveEventStatus(val eventId: Int, val status: String, val isConfirmed: Boolean)
