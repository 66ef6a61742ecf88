package foc

import app.tracking.AnalyticsTracker

/** Filtered-out communication: a member the profile's preferences filter out gets a sheet instead of the action. */
class FocUseCase(private val tracker: AnalyticsTracker) {

    /** Tracks that the filtered-out sheet [tag] was shown for [profileId]. */
    fun track(tag: String, profileId: String) =
        tracker.track(mapOf("event_type" to "foc_sheet_view", "evt_ref" to tag, "profile_id" to profileId))
}
