package com.zalvara.android.tracking

import app.tracking.AnalyticsTracker
import com.zalvara.android.repo.counts.ProfileListCountRepo
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/** Tracks the member's most-preferred toggle and the matches count it leaves them with. */
class MostPreferredTracking(private val tracker: AnalyticsTracker, private val counts: ProfileListCountRepo) {
    fun trackToggle(enabled: Boolean) = tracker.track(mapOf("event" to "most_preferred_toggle", "enabled" to enabled))

    fun trackCountUpdate() = tracker.track(
        mapOf("event" to "matches_count", "count" to (counts.getCount(ProfileTypeConstants.matches)?.count ?: 0))
    )
}
