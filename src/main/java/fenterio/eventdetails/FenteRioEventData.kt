/*
 * Gathers everything the event details screen needs apart from the listing itself: onboarding
 * videos, past-event glimpses, the event URL and the ready-built footer and FAQ states.
 */
package fenterio.eventdetails

import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.network.model.FenteRioDetailPageContentResponse
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.network.model.FenteRioEventOnboardingVideo
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.network.model.FenteRioEventOnboardingVideoShort
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.EventDetailsListingAdapterStates

/**
 * The view model fills this in every posted state, using empty lists and empty strings before
 * content arrives.
 */
data class FenteRioEventData(
    val onboardingVideo: List<FenteRioEventOnboardingVideo>,
    val shortOnboardingVideos: List<FenteRioEventOnboardingVideoShort>,
    val glimpseOfPastEventsVideos: List<FenteRioDetailPageContentResponse.Glimpse>,
    val eventUrl: String,
    val footerDetails: EventDetailsListingAdapterStates.FenteRioFooterDetails,
    val faq: EventDetailsListingAdapterStates.FenteRioFAQDetails
)
