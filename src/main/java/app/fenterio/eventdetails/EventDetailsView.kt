/*
 * Holds the content pieces of an event details page, each read through a getter and written
 * through a matching setter. Every piece is nullable, so an implementer stores and returns an
 * absent value as null rather than a default.
 */
package app.fenterio.eventdetails

import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.network.model.FenteRioDetailPageContentResponse
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.network.model.FenteRioEventOnboardingVideo
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.network.model.FenteRioEventOnboardingVideoShort
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.EventDetailsListingAdapterStates

interface EventDetailsView {

    /**
     * Each getter returns a nullable value, so callers must handle a piece that has not been set
     * or has none.
     */
    fun getOnboardingVideos(): List<FenteRioEventOnboardingVideo>?

    fun getOnboardingVideoShorts(): List<FenteRioEventOnboardingVideoShort>?

    fun getHeaderTitle(): String?

    fun getGlimpses(): List<FenteRioDetailPageContentResponse.Glimpse>?

    fun getFaqDetails(): EventDetailsListingAdapterStates.FenteRioFAQDetails?

    fun getFooterDetails(): EventDetailsListingAdapterStates.FenteRioFooterDetails?

    fun setOnboardingVideos(onboardingVideos: List<FenteRioEventOnboardingVideo>?)

    /**
     * Every setter accepts null as well, matching the nullable type of its getter.
     */
    fun setOnboardingVideoShorts(onboardingVideoShorts: List<FenteRioEventOnboardingVideoShort>?)

    fun setHeaderTitle(headerTitle: String?)

    fun setGlimpses(glimpses: List<FenteRioDetailPageContentResponse.Glimpse>?)

    fun setFaqDetails(faqDetails: EventDetailsListingAdapterStates.FenteRioFAQDetails?)

    fun setFooterDetails(footerDetails: EventDetailsListingAdapterStates.FenteRioFooterDetails?)
}
