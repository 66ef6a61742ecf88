package com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.model

/** The member's live events: open to join, joined and past. */
data class FenteRioEventCounts(val upcoming: Int, val attending: Int, val past: Int)
