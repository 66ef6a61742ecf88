package com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_listing.fragment

import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.network.model.FenteRioDetailPageContentResponse
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.network.model.FenteRioEventOnboardingVideo
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.network.model.FenteRioEventOnboardingVideoShort
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.EventDetailsListingAdapterStates

/** What the event screen shows before the event: onboarding videos, past-event glimpses, FAQs and the helpline. */
data class FenteRioOnboardingData(
    val onboardingVideos: List<FenteRioEventOnboardingVideo>,
    val shortOnboardingVideos: List<FenteRioEventOnboardingVideoShort>,
    val glimpses: List<FenteRioDetailPageContentResponse.Glimpse>,
    val faq: EventDetailsListingAdapterStates.FenteRioFAQDetails,
    val footer: EventDetailsListingAdapterStates.FenteRioFooterDetails
) : java.io.Serializable
