package gamification

import app.tracking.AnalyticsTracker
import com.zalvara.android.tracking.ProfileLorreDorEvent
import com.zalvara.android.tracking.TrackableEvent

/** Tracks the member's actions on the photo gamification prompts, with where the prompt was shown. */
class ProfilePhotoGamificationTracker(private val tracker: AnalyticsTracker) {
    fun trackEvent(event: ProfileLorreDorEvent, eventLoc: String) {
        tracker.track(mapOf("event_type" to TrackableEvent.profile_photo_gamification.name, "action" to event.name, "event_loc" to eventLoc))
    }
}
