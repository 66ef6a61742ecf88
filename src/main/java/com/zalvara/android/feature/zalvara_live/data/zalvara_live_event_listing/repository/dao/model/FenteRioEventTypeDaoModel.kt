package com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_listing.repository.dao.model

/** The stored count of the member's live events of one type. */
data class FenteRioEventTypeDaoModel(val eventType: String, val count: Int)
