/*
 * Snapshot the view model posts: the listing, whether to scroll to top, and the event data.
 */
package fenterio.eventdetails

import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.EventDetailsListingAdapterStates

data class UIState(
    val shouldScrollToTop: Boolean,
    val listingItems: List<EventDetailsListingAdapterStates>,
    val eventData: FenteRioEventData
)
