/*
 * Content of the live-event detail page: the event's URL, long and short onboarding videos,
 * glimpses of past events, FAQs, the helpline number, and the totals of events held and people who
 * took part. The glimpse and FAQ items reuse the nested types of
 * FenteRioDetailPageContentResponse, which in turn holds this class as its content.
 */
package com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.model

import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.network.model.FenteRioDetailPageContentResponse
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.network.model.FenteRioEventOnboardingVideo
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.network.model.FenteRioEventOnboardingVideoShort

data class FenteRioDetailPageContent(
    val eventUrl: String,
    val eventFenteRioEventOnboardingVideos: List<FenteRioEventOnboardingVideo>,
    val shortOnboardingVideos: List<FenteRioEventOnboardingVideoShort>,
    val pastGlimpseVideos: List<FenteRioDetailPageContentResponse.Glimpse>,
    val faqs: List<FenteRioDetailPageContentResponse.Faq>,
    val fenteRioHelplineNumber: String,
    val eventsConductedCount: EventsConductedCount
) {
    data class EventsConductedCount(val eventsConducted: Int, val totalParticipants: Int)
}
