package com.zalvara.android.utils.tracking.snow_plow

import app.tracking.AnalyticsTracker
import journey.EventJourney

/** Tracks what a member did with a profile they saw (viewed, scrolled past, acted on), where they saw it. */
class TrueViewTracking(private val tracker: AnalyticsTracker) {
    fun track(journey: EventJourney, action: String, profileId: String) = track(journey.loc, journey.ref, action, profileId)

    fun track(location: String, reference: String, action: String, profileId: String) = tracker.track(
        mapOf("event_type" to "true_view", "action" to action, "profile_id" to profileId, "evt_ref" to reference, "evt_loc" to location)
    )
}
