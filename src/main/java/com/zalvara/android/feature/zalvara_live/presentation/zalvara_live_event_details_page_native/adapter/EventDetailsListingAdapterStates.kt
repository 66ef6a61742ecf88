/*
 * Models each row the event details list can show as one subtype of a sealed class, so an adapter
 * delegate can pick the row it draws by type. The listing row holds flows, which lets it keep
 * updating after it is bound. CTAClickTracker is the callback rows use to report taps, with an
 * optional referrer.
 */
package com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter

import com.zalvara.android.data.network.zend_api.payment_new.models.FaqDataModel
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.model.FenteRioEventCounts
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.network.model.FenteRioDetailPageContentResponse
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_status.tracking.FenteRioCTAReferrer
import items.DisplayableItem
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/** The rows of the event details page. */
sealed class EventDetailsListingAdapterStates : DisplayableItem {

    /**
     * count is already a String and is set on its view exactly as given, with no formatting.
     */
    data class EventPassesDetails(val label: String, val count: String) : EventDetailsListingAdapterStates()

    /**
     * Both values are raw counts; the delegate turns them into text by passing them as arguments
     * to string resources.
     */
    data class EventsConductedDetails(val eventsConducted: Int, val totalParticipants: Int) : EventDetailsListingAdapterStates()

    /** The event tabs with their counts; [tabPosition] selects a tab. */
    data class EventListingDetails(
        val eventCounts: StateFlow<FenteRioEventCounts>,
        val tabPosition: SharedFlow<Int>,
        val showTabs: Boolean
    ) : EventDetailsListingAdapterStates()

    data class FenteRioPastEventsDetails(val videosList: List<FenteRioDetailPageContentResponse.Glimpse>) : EventDetailsListingAdapterStates()

    /** [initialList] shows at once, [additionalList] after "view more". */
    data class FenteRioFAQDetails(val initialList: List<FaqDataModel>, val additionalList: List<FaqDataModel>) : EventDetailsListingAdapterStates(), java.io.Serializable

    /**
     * Serializable like the FAQ row, so both rows can travel inside the Java-serialized onboarding
     * data.
     */
    data class FenteRioFooterDetails(val fenteRioHelplineNumber: String) : EventDetailsListingAdapterStates(), java.io.Serializable

    interface CTAClickTracker {
        /**
         * referrer defaults to null, so callers with no referrer to report can pass only the
         * action.
         */
        fun trackEvent(eventAction: String, referrer: FenteRioCTAReferrer? = null)
    }
}
