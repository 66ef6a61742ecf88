/*
 * Renders an FAQ item as a nested list that shows the initial entries first and can grow to
 * include the additional ones. Each bind builds a new inner adapter over initialList and sends FAQ
 * clicks to the tracker with the given referrer. The view-more button appears only when additional
 * entries exist; pressing it sets the shared expanded flag, which the inner adapter's last-row
 * callback reads to decide whether the main divider shows.
 */
package com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.delegates

import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import databinding.ShaadiLiveFaqItemBinding
import items.DisplayableItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_status.tracking.FenteRioCTAReferrer
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.EventDetailsListingAdapterStates

fun fenteRioFAQDelegate(
    tracker: EventDetailsListingAdapterStates.CTAClickTracker,
    referrer: FenteRioCTAReferrer
)
            = adapterDelegateViewBinding<EventDetailsListingAdapterStates.FenteRioFAQDetails, DisplayableItem, ShaadiLiveFaqItemBinding>(
        { layoutInflater, root -> ShaadiLiveFaqItemBinding.inflate(layoutInflater, root, false) }
) {
    // Declared in the view holder's scope rather than inside bind, so the click listener and the
    // divider callback of a bind share it.
    var isExpanded = false
    bind {
        val initialList = item.initialList
        val additionalList = item.additionalList

        val faqListAdapter = ExpandableFenteRioFaqAdapter(
            initialList,
            context,
            onFAQClick = {
                tracker.trackEvent(it, referrer)
            },
            onLastTexViewPositionReceived = { position, hasSubtitle ->
                // The divider stays hidden once expanded, or when the last initial item reports the flag
                binding.viewMainDivider.isGone = isExpanded || (position == (initialList.size - 1) && hasSubtitle)
            }
        )

        binding.rvFaq.apply {
            isNestedScrollingEnabled = true
            val animator = itemAnimator as SimpleItemAnimator
            // Turns off the change crossfade so the notifyItemChanged on the last initial row
            // rebinds it without flicker.
            animator.supportsChangeAnimations = false
            layoutManager = LinearLayoutManager(context)
            adapter = faqListAdapter
            setHasFixedSize(false)
        }

        binding.btnViewMore.apply {
            isGone = additionalList.isEmpty()
            setOnClickListener {
                isExpanded = true
                it.isGone = true
                binding.viewMainDivider.isGone = true
                // For 3 initial and 2 additional entries this gives 5 rows, then row 2 is rebound
                // and rows 3 and 4 are inserted.
                faqListAdapter.faqDataModelList = initialList + additionalList
                // The last initial row rebinds to recheck its divider; the additional rows are new.
                faqListAdapter.notifyItemChanged(initialList.size - 1)
                faqListAdapter.notifyItemRangeInserted(initialList.size, additionalList.size)
            }
        }
    }
}
