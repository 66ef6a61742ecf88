/*
 * Declares the tracking repository and an implementation that takes preferences plus the batch and
 * realtime Snowplow trackers, but keeps none of them as properties and defines no members.
 */
package com.zalvara.android.repo.tracking

import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowBatchTracker
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowRealtimeTracker

interface TrackingRepository

class TrackingRepositoryImpl(
    preferenceHelper: AppPreferenceHelper,
    batchTracker: SnowPlowBatchTracker,
    realtimeTracker: SnowPlowRealtimeTracker
) : TrackingRepository
