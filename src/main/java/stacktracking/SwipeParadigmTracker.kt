/*
 * Sends a swipe-paradigm event to analytics as its enum name plus the profile id.
 */
package stacktracking

import app.tracking.AnalyticsTracker

class SwipeParadigmTracker(private val tracker: AnalyticsTracker) {
    fun track(event: SwipeParadigmEvent) =
        tracker.track(mapOf("event_type" to event.event.name, "profile_id" to event.profileId))
}
