package com.zalvara.android.utils.tracking.snow_plow

import app.tracking.AnalyticsTracker

/** Tracks the member's choices on the prompts shown after a list's batch was viewed. */
class ViewedUnviewedBatchTracking(private val tracker: AnalyticsTracker) {
    fun track(event: String) = tracker.track(mapOf("event_type" to event))
}
