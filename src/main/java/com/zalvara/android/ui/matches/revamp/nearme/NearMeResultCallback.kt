package com.zalvara.android.ui.matches.revamp.nearme

/**
 * Single callback that delivers a near-me result as a ConnectQueue.
 */
interface NearMeResultCallback {
    fun onNearMeResult(nearMeResult: ConnectQueue)
}
