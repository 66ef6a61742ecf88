package com.zalvara.android.model.relationship

import java.io.Serializable
import journey.EventJourney

/** The journey an action was taken from, and the profile it was taken on. */
data class MetaKey(val eventJourney: EventJourney, val profileId: String = "") : Serializable
