package com.zalvara.android.feature.location_capture

import android.location.Location

/**
 * Outcomes from ZalvaraLocationCaptureHandler, called after tracking and status updates have run.
 */
interface LocationCaptureCallback {
    fun onLocationPermissionDenied2()

    fun onShowPermissionRationale()

    fun onLocationCaptured(location: Location)
}
