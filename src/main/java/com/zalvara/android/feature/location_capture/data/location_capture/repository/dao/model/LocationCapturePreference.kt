/*
 * Holds the near-me location. Its coordinates default to 0.0, so it can be built without
 * arguments.
 */
package com.zalvara.android.feature.location_capture.data.location_capture.repository.dao.model

data class LocationCapturePreference(
    val nearMeBasedLocation: Location = Location()
) {
    data class Location(
        val latitude: Double = 0.0,
        val longitude: Double = 0.0
    )
}
