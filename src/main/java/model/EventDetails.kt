package model

/** A live event the widget shows: [eventType] is the member's invitation status, [eventStatus] the event's. */
data class EventDetails(
    val eventId: Int,
    val eventName: String,
    val eventType: String,
    val eventStatus: String,
    val callType: String,
    val url: String,
    val details: LiveEventDetails
)
