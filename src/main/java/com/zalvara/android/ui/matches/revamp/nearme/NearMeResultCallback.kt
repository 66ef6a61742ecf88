package com.zalvara.android.ui.matches.revamp.nearme

/**
 * Single callback that delivers a near-me location result.
 */
interface NearMeResultCallback {
    fun onNearMeResult(nearMeResult: LocationResponse)
}
