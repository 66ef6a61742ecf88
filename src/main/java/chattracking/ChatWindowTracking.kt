package chattracking

import app.tracking.AnalyticsTracker
import journey.EventJourney

/** Tracks each opening of a chat window with where it was opened from. */
class ChatWindowTracking(private val tracker: AnalyticsTracker) {
    fun track(journey: EventJourney) = tracker.track(mapOf("event" to "chat_window_open") + journey.asMap())
}
