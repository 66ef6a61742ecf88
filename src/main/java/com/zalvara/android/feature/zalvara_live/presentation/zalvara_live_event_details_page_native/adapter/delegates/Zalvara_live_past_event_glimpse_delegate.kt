/*
 * Builds a list delegate for the past-events item that shows its videos in a horizontal pager with
 * a dot indicator and a gap between pages. Each bind creates a new inner adapter whose click
 * callback sends the action name to the tracker along with the referrer given when the delegate
 * was built. It then submits the item's video list.
 */
package com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.delegates

import androidx.viewpager2.widget.MarginPageTransformer
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_status.tracking.FenteRioCTAReferrer
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.EventDetailsListingAdapterStates
import com.zalvara.android.utils.extensions.dpToPx
import databinding.ShaadiLivePastEventGlimpseBinding
import items.DisplayableItem

fun fenteRioPastEventGlimpseDelegate(
    tracker: EventDetailsListingAdapterStates.CTAClickTracker,
    referrer: FenteRioCTAReferrer
) = adapterDelegateViewBinding<EventDetailsListingAdapterStates.FenteRioPastEventsDetails, DisplayableItem, ShaadiLivePastEventGlimpseBinding>(
        { inflater, container ->
            ShaadiLivePastEventGlimpseBinding.inflate(inflater, container, false)
        }
    ) {
        bind {

            // A new adapter is created on every bind, so a recycled row does not keep the previous
            // item's pages or callback.
            val pastEventsGlimpseAdapter = PastEventsGlimpseAdapter(trackCTAClick = {
                tracker.trackEvent(
                    eventAction = it,
                    referrer = referrer
                )
            })

            binding.viewPager.run {
                this.adapter = pastEventsGlimpseAdapter
                binding.dotsIndicator.setViewPager2(this)
                // One page is kept laid out on each side of the visible one, so the next video is
                // ready before a swipe.
                offscreenPageLimit = 1
                val pageMarginPx = dpToPx(2f)
                // MarginPageTransformer puts this pixel gap between pages next to each other while
                // they scroll.
                setPageTransformer(MarginPageTransformer(pageMarginPx))
            }

            // The list is submitted last, after the pager and the indicator are connected to this
            // adapter.
            pastEventsGlimpseAdapter.submitList(item.videosList)
        }
    }
