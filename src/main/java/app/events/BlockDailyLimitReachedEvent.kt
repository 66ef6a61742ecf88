/*
 * Event carrying a required header and an optional message for a block-daily-limit notice.
 */
package app.events

data class BlockDailyLimitReachedEvent(val header: String, val message: String?) : ViewEvent()
