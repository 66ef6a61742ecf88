/*
 * Callback invoked when the user asks to retry a near-me action.
 */
package com.zalvara.android.ui.matches.revamp.nearme

interface NearMeRetryListener {

    fun onRetry()

}
