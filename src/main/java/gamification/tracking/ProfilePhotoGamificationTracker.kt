package gamification.tracking

import app.tracking.AnalyticsTracker
import com.zalvara.android.tracking.ProfileLorreDorEvent

/** Tracks the member's actions on blurred profile photos, with the journey's referrer. */
class ProfilePhotoGamificationTracker(private val tracker: AnalyticsTracker) {
    fun track(event: ProfileLorreDorEvent, ref: String) = tracker.track(mapOf("event_type" to event.name, "evt_ref" to ref))
}
