/*
 * Callback contract for a received location, a denied location permission, or a location failure.
 */
package com.zalvara.android.ui.matches.revamp.nearme

import android.location.Location

interface NearMeLocationCallbacks {

    fun onLocationReceived(location: Location)

    fun onLocationPermissionDenied()

    fun onLocationError()

}
