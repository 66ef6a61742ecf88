package com.zalvara.android.ui.matches.revamp.nearme

import android.location.Location

/** What came of asking for the member's location for near me. */
sealed class LocationResponse

data class LocationCaptured(val location: Location) : LocationResponse()

object LocationDenied : LocationResponse()
