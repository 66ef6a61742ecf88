/*
 * A callback with no arguments that is fired for a near-me event.
 */
package com.zalvara.android.ui.matches.revamp.nearme

interface NearMeEventListener {
    fun onNearMeEvent()
}
