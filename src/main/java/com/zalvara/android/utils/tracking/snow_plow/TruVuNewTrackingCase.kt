package com.zalvara.android.utils.tracking.snow_plow

import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket

/** In bucket B a detail page counts as scrolled past after 1 s and viewed after 5 s on it, instead of on each swipe or arrow. */
class TruVuNewTrackingCase(private val bucket: ExperimentBucket) {
    fun isNewProfileDetailTrackingEnabled() = bucket == ExperimentBucket.B
}
