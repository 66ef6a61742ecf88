/*
 * Hosts the live event details list. Dependencies are injected in onCreate, so viewModelFactory is
 * set before onViewCreated reads it. On view creation it fetches the activity-scoped view model
 * and builds a delegation adapter from the row delegates. Each emitted state then replaces and
 * redraws the whole list and may scroll it to the top. When the host activity implements
 * EventDetailsView, the same observer call also pushes the state's event data to it.
 */
package com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di3.InjectorHolder
import app.fenterio.eventdetails.EventDetailsView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.patelshaadi.android.R
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_status.tracking.FenteRioCTAReferrer
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.delegates.fenteRioEventListingDelegate
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.delegates.fenteRioEventsConductedDelegate
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.delegates.fenteRioFAQDelegate
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.delegates.fenteRioFooterDelegate
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.delegates.fenteRioPassesDelegate
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.delegates.fenteRioPastEventGlimpseDelegate
import fenterio.eventdetails.FenteRioEventDetailsViewModel
import items.DisplayableItem

/**
 * The live events page: the member's passes (or the events held so far), the member's events by
 * type, past events, FAQs and the helpline. The page's content is handed to the host
 * [EventDetailsView] for its other screens.
 */
class FenteRioEventDetailsFragment : Fragment() {

    /**
     * Set by the injector in onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which reads viewModelFactory.
        InjectorHolder.injector.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_zalvara_live_event_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to the activity, so other fragments of the same activity that ask with this
        // factory share this instance.
        val viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(FenteRioEventDetailsViewModel::class.java)
        // The listing delegate gets viewLifecycleOwner, so its counts observers stop when this
        // view is destroyed rather than when the fragment is.
        val adapter = ListDelegationAdapter<List<DisplayableItem>>(
            fenteRioPassesDelegate(),
            fenteRioEventsConductedDelegate(),
            fenteRioEventListingDelegate(viewLifecycleOwner),
            fenteRioPastEventGlimpseDelegate(viewModel, FenteRioCTAReferrer.PAST_EVENTS),
            fenteRioFAQDelegate(viewModel, FenteRioCTAReferrer.FAQ),
            fenteRioFooterDelegate(viewModel)
        )
        val list = view.findViewById<RecyclerView>(R.id.rv_event_details)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // Observing with viewLifecycleOwner ends the observation when the view is destroyed, so a
        // recreated view does not collect a second observer.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            adapter.items = state.listingItems
            // Redraws every row, which also rebinds the listing row and reattaches its counts
            // observer.
            adapter.notifyDataSetChanged()
            // Runs after the new items are set, so position 0 is the new first row.
            if (state.shouldScrollToTop) list.scrollToPosition(0)
            (activity as? EventDetailsView)?.run {
                // Reached only when the activity implements EventDetailsView; each setter receives
                // one part of the same event data.
                with(state.eventData) {
                    setOnboardingVideos(onboardingVideo)
                    setOnboardingVideoShorts(shortOnboardingVideos)
                    setGlimpses(glimpseOfPastEventsVideos)
                    setHeaderTitle(eventUrl)
                    setFaqDetails(faq)
                    setFooterDetails(footerDetails)
                }
            }
        }
    }
}
