/*
 * Sends similar-profile analytics to AnalyticsTracker as one flat map per event. trackEvent takes
 * the event name as a plain string, so it does not limit names to those in Events.
 */
package com.zalvara.android.feature.similar_profile

import app.tracking.AnalyticsTracker
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/** Tracks the similar-profile cards: asked for, loaded, missing, opened. */
class SimilarProfilesTracking(private val tracker: AnalyticsTracker) {
    enum class Events {
        listing_triggered_from_cta, listing_triggered_from_options, listing_similar_profiles_loaded,
        listing_similar_profiles_pagination_loaded, listing_similar_profiles_not_available,
        detail_view_similar_chip_clicked, detail_triggered_from_cta, detail_triggered_by_default,
        detail_similar_profiles_loaded, detail_similar_profiles_pagination_loaded,
        detail_similar_profiles_not_available, similar_profile_open_profile_details
    }

    /** [status] is that of the action that asked for them, when one did. */
    fun trackEvent(eventName: String, context: ProfileTypeConstants, profileId: String, status: Status? = null) {
        // Each map carries event_type, profile_type as the context constant's name, and
        // profile_id. status is added, as its name, only when one is passed.
        val params = mutableMapOf<String, Any>("event_type" to eventName, "profile_type" to context.name, "profile_id" to profileId)
        status?.let { params["status"] = it.name }
        tracker.track(params)
    }
}
