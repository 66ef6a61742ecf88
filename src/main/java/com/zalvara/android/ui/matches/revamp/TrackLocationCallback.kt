/*
 * Listener for each stage of a location capture: settings check, resolution need, availability,
 * the fix and errors.
 */
package com.zalvara.android.ui.matches.revamp

import android.location.Location

interface TrackLocationCallback {
    fun onSettingsSuccess()
    fun onResolutionRequired()
    fun onLocationUnavailable()
    fun onLocationAvailable()
    fun onLocationChanged(location: Location)
    fun onError(msg: String?)
    fun onCaptureRequested()
}
