/*
 * Supplies screen, tab, profile type and event journey for tracking events; only the event journey
 * is non-null.
 */
package com.zalvara.android.ui.matches.revamp

import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.tracking.metadata.TAB
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney

interface TrackingContext {
    fun getScreenID(): SCREEN?
    fun getTabID(): TAB?
    fun getProfileType(): ProfileTypeConstants?
    fun getEventJourney(): EventJourney
    /**
     * Defaults to null, so implementers override it only when they have extra attributes.
     */
    fun getTrackingAttributes(): Map<String, Any>? = null
}
