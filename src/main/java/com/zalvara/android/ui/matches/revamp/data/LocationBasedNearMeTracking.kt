/*
 * Sends one analytics event per near-me prompt step, with the member id and the step's enum name
 * under "state". The event name is the same for every step.
 */
package com.zalvara.android.ui.matches.revamp.data

import app.tracking.AnalyticsTracker

/** Tracks the member's steps through the near-me location prompts. */
class LocationBasedNearMeTracking(private val tracker: AnalyticsTracker) {
    enum class State {
        COACH_MARK_NEAR_ME_CLICKED,
        PRIMING_LAYER_ALLOW_LOCATION_CLICK,
        PRIMING_LAYER_ALLOW_LOCATION_CANCEL,
        PRIMING_LAYER_VIEW_MATCHES_NEAR_ME,
        PERMANENT_DENY_ALLOW_LOCATION_CLICK,
        PERMANENT_DENY_ALLOW_LOCATION_CANCEL
    }

    fun track(memberId: String, state: State) =
        tracker.track(mapOf("event" to "near_me_location", "member_id" to memberId, "state" to state.name))
}
