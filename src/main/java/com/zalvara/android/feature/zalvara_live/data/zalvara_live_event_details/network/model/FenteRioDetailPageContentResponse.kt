package com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.network.model

import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.model.FenteRioDetailPageContent
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.model.FenteRioEventCounts

/** The live-event pages' content, the member's passes left (null: none) and the member's event counts. */
data class FenteRioDetailPageContentResponse(
    val content: FenteRioDetailPageContent,
    val quota: Quota?,
    val counts: FenteRioEventCounts
) {
    data class Faq(val title: String, val description: String)

    data class Glimpse(val title: String, val videoUrl: String) : java.io.Serializable

    data class Quota(val label: String, val count: Int)
}
