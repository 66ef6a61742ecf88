/*
 * Drives the event details screen by first posting a state with only the event listing item and
 * then rebuilding the full listing each time the quota flow or the detail-page content flow emits.
 * Each rebuilt list starts with a passes item or an events-conducted item, followed by the event
 * listing item, past events, FAQs and footer. Event counts and tab position are handed to the
 * event listing item as flows, so that item can change without the list being rebuilt. CTA clicks
 * reported by adapter items are forwarded to the tracker.
 */
package fenterio.eventdetails

import androidx.lifecycle.viewModelScope
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.model.FenteRioDetailPageContent
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.model.FenteRioEventCounts
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.network.model.FenteRioDetailPageContentResponse
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.network.model.FenteRioEventOnboardingVideo
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.network.model.FenteRioEventOnboardingVideoShort
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_status.tracking.FenteRioCTAReferrer
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.EventDetailsListingAdapterStates
import com.zalvara.android.utils.AppCoroutineDispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import staticcontent.ShaadiLiveStaticContentRepository
import base.BaseViewModel
import app.tracking4.FenteRioTracker
import app.tracking4.TrackingData

class FenteRioEventDetailsViewModel(
    private val repo: ShaadiLiveStaticContentRepository,
    private val appCoroutineDispatchers: AppCoroutineDispatchers,

    private val fenteRioTracker: FenteRioTracker
) : BaseViewModel<UIState, ViewEvent>(),
    EventDetailsListingAdapterStates.CTAClickTracker {

    /**
     * Shows zero counts until the repository emits, and WhileSubscribed collects the repository
     * flow only while something observes this state.
     */
    val eventCounts = repo.eventCountsFlow().stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(),
        FenteRioEventCounts(0, 0, 0)
    )
    /**
     * Has no replay, so a position emitted while nothing collects it is dropped; only the
     * read-only view below is passed on.
     */
    private val tabPosition = MutableSharedFlow<Int>()
    private val tabPositionState: SharedFlow<Int> = tabPosition

    /**
     * The base list is copied, never mutated, so this same item instance appears in every posted
     * list.
     */
    private val listingItems: List<EventDetailsListingAdapterStates> =
        listOf(
            EventDetailsListingAdapterStates.EventListingDetails(
                eventCounts, tabPositionState, true
            )
        )

    /**
     * Holds the last posted list so postUiState can tell whether the listing changed.
     */
    private var currentListingItems = listingItems


    /**
     * The placeholder state must be posted before content observation starts, so the screen has
     * the event listing item right away.
     */
    init {
        postUiState(listingItems, listOf(), listOf(), listOf(), listOf())
        observeContent()
    }

    /**
     * The order of the chained calls sets the display order: past events, then FAQs, then the
     * footer.
     */
    private fun buildListingItems(content: FenteRioDetailPageContent): List<EventDetailsListingAdapterStates> {
           return listingItems
               .toMutableList()
               .addPastEventsDetails(content.pastGlimpseVideos)
               .addFaqDetails(content.faqs)
               .addFooterDetails(content.fenteRioHelplineNumber)

    }


    /**
     * On the first call currentListingItems is the same list, so shouldScrollToTop is false; later
     * it is true whenever the new list is not equal to the last one, compared element by element.
     */
    private fun postUiState(
        listingItems: List<EventDetailsListingAdapterStates>,
        onboardingVideos: List<FenteRioEventOnboardingVideo>,
        shortOnboardingVideos: List<FenteRioEventOnboardingVideoShort>,
        pastGlimpseVideos: List<FenteRioDetailPageContentResponse.Glimpse>,
        faqs: List<FenteRioDetailPageContentResponse.Faq>,
        eventUrl: String = "",
        helplineNumber: String = ""
    ) {
        state.postValue(
            UIState(
                shouldScrollToTop = currentListingItems != listingItems,
                listingItems,
                FenteRioEventData(onboardingVideos, shortOnboardingVideos, pastGlimpseVideos, eventUrl, buildFooterDetails(helplineNumber), buildFaqDetails(faqs))
            )
        )
        // Updated only after posting, so the next call compares against the list now on screen.
        currentListingItems = listingItems
    }


    private fun observeContent() {
        // Combine emits only after both flows have emitted once, then again on every later
        // emission; work runs on the computation dispatcher and stops when viewModelScope is
        // cancelled.
        combine(
            repo.quotaFlow(),
            repo.detailPageContent()
        ) { quota, content ->
            // With passes left show the pass details, otherwise the overall event stats
            val listItems = if (quota != null && quota.count != 0) {
                // The count is zero-padded to two digits: 3 becomes "03" and 12 stays "12".
                listOf(EventDetailsListingAdapterStates.EventPassesDetails(quota.label, String.format("%02d", quota.count)))
            } else {
                listOf(
                    EventDetailsListingAdapterStates.EventsConductedDetails(
                        content.eventsConductedCount.eventsConducted,
                        content.eventsConductedCount.totalParticipants
                    )
                )
            }
            // The passes or events-conducted item goes ahead of the base event listing item.
            val combinedItems = listItems + (buildListingItems(content))
            postUiState(combinedItems, content.eventFenteRioEventOnboardingVideos, content.shortOnboardingVideos, content.pastGlimpseVideos, content.faqs, content.eventUrl, content.fenteRioHelplineNumber)
        }.flowOn(appCoroutineDispatchers.computation).launchIn(viewModelScope)
    }

    fun updateTabPosition(position: Int) {
        // Emit suspends, so it runs in a coroutine tied to the view model.
        viewModelScope.launch {
            tabPosition.emit(position)
        }
    }

    /**
     * Adapter items call this to log a CTA event with an optional referrer.
     */
    override fun trackEvent(eventName: String, referrer: FenteRioCTAReferrer?) {
        fenteRioTracker.track(
            TrackingData.CtaTracking(eventName, referrer)
        )
    }
}
