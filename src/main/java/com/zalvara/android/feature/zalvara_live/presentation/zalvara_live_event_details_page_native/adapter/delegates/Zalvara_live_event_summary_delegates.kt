/*
 * Builds adapter delegates for three rows of the event details list, each pairing one
 * EventDetailsListingAdapterStates subtype with a layout. The passes row and the events-held row
 * set their text once per bind. The listing row turns its StateFlow of counts into LiveData and
 * observes it with the given lifecycle owner, so its text keeps changing after binding.
 */
package com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.delegates

import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.patelshaadi.android.R
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.model.FenteRioEventCounts
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.EventDetailsListingAdapterStates
import items.DisplayableItem

/** The member's passes left. */
fun fenteRioPassesDelegate() = adapterDelegate<EventDetailsListingAdapterStates.EventPassesDetails, DisplayableItem>(
    R.layout.layout_zalvara_live_event_passes_details_card
) {
    bind {
        findViewById<TextView>(R.id.tv_passes_label).text = item.label
        findViewById<TextView>(R.id.tv_passes_count).text = item.count
    }
}

/** The events held so far and the members who took part. */
fun fenteRioEventsConductedDelegate() = adapterDelegate<EventDetailsListingAdapterStates.EventsConductedDetails, DisplayableItem>(
    R.layout.layout_zalvara_live_events_conducted_details_card
) {
    bind {
        // The counts are passed as format arguments to the string resources rather than set as
        // plain numbers.
        findViewById<TextView>(R.id.tv_events_conducted).text = getString(R.string.live_events_conducted, item.eventsConducted)
        findViewById<TextView>(R.id.tv_total_participants).text = getString(R.string.live_total_participants, item.totalParticipants)
    }
}

/** The member's events by type with their counts, kept current while [owner] is started. */
fun fenteRioEventListingDelegate(owner: LifecycleOwner) =
    adapterDelegate<EventDetailsListingAdapterStates.EventListingDetails, DisplayableItem>(
        R.layout.layout_item_zalvara_live_event_listing_details
    ) {
        // Scoped to one view holder: it keeps the LiveData this holder last observed, so the next
        // bind can detach from it.
        var counts: LiveData<FenteRioEventCounts>? = null
        // Created once per holder, so removeObserver can find this same instance on later binds.
        val show = Observer<FenteRioEventCounts> {
            findViewById<TextView>(R.id.tv_upcoming).text = getString(R.string.live_upcoming_events, it.upcoming)
            findViewById<TextView>(R.id.tv_attending).text = getString(R.string.live_attending_events, it.attending)
            findViewById<TextView>(R.id.tv_past).text = getString(R.string.live_past_events, it.past)
        }
        bind {
            // Detaching first stops a recycled holder from still receiving the previous item's
            // counts, which would overwrite the new item's text.
            counts?.removeObserver(show)
            // asLiveData makes a new LiveData on every bind; LiveData delivers values to the
            // observer only while owner is at least started.
            counts = item.eventCounts.asLiveData().also { it.observe(owner, show) }
        }
    }
