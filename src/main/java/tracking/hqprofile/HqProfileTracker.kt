/*
 * Forwards an HQ profile event to the analytics tracker, sent under event_type as the enum's name.
 */
package tracking.hqprofile

import app.tracking.AnalyticsTracker
import com.zalvara.android.feature.hq_profile.HQ_Profile_Events

class HqProfileTracker(private val tracker: AnalyticsTracker) {
    fun track(event: HQ_Profile_Events) = tracker.track(mapOf("event_type" to event.name))
}
