package com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_status.repository.network.model

/** The member's current live event: its id (null: none), status and whether the member is counted in. */
data class FenteRioEventStatusNetworkResponse(val eventId: Int?, val status: String?, val confirmed: Boolean)
