package model

/**
 * A live event the widget shows: [eventType] is the member's invitation status, [eventStatus] the event's;
 * [feedbackUrl] is set once the event is over.
 */
data class EventDetails(
    val eventId: Int,
    val eventName: String,
    val eventType: String,
    val eventStatus: String,
    val callType: String,
    val url: String,
    val details: LiveEventDetails,
    val startDate: String,
    val feedbackUrl: String?
)
