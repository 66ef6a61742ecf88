/*
 * Flattens a project step's payload into a map with fixed key names and hands that map to the
 * analytics tracker in one call.
 */
package com.zalvara.android.utils.tracking.crossplatform_snow_plow

import app.tracking.AnalyticsTracker
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket

/** Tracks a project's steps under the same names on every platform. */
class CrossPlatformProjectTracking(private val tracker: AnalyticsTracker) {
    enum class ProjectNames { nudge_matches }

    data class TrackPayload(
        val project: ProjectNames,
        val event: String,
        val bucket: ExperimentBucket,
        val profileId: String,
        val source: String,
        val reference: String,
        val location: String
    )

    /**
     * Every field is required, so each call sends all seven keys; the project and the bucket go as
     * their enum constant names.
     */
    fun track(payload: TrackPayload) = tracker.track(
        mapOf(
            "project" to payload.project.name, "event_type" to payload.event, "bucket" to payload.bucket.name,
            "profile_id" to payload.profileId, "source" to payload.source, "evt_ref" to payload.reference,
            "evt_loc" to payload.location
        )
    )
}
