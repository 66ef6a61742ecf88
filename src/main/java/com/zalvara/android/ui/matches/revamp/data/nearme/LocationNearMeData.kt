package com.zalvara.android.ui.matches.revamp.data.nearme

/** Where the member is for a near-me list: the place's name and coordinates, or a [locality] they picked. */
data class LocationNearMeData(
    val currentLocation: String,
    val latitude: String,
    val longitude: String,
    val locality: String = ""
)
