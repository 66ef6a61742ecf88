package model

/** The member's standing in a live event as the event widget shows it. */
data class LiveEventDetails(
    val statusCode: Int,
    val statusText: String,
    val acceptedStatus: String,
    val isEligible: Boolean = false,
    val isSkipped: Boolean = false
)
