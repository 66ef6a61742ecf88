/*
 * Builds a list delegate that shows the footer item's helpline number and, on tap, logs a tracking
 * event and opens the phone dialer with that number filled in.
 */
package com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.delegates

import android.content.Intent
import android.net.Uri
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.EventDetailsListingAdapterStates
import databinding.ShaadiLiveFooterBinding
import items.DisplayableItem

/**
 * The binding is inflated with attachToParent set to false because the RecyclerView attaches each
 * item view itself.
 */
fun fenteRioFooterDelegate(
    tracker: EventDetailsListingAdapterStates.CTAClickTracker
) = adapterDelegateViewBinding<EventDetailsListingAdapterStates.FenteRioFooterDetails, DisplayableItem, ShaadiLiveFooterBinding>(
        { inflater, container ->
            ShaadiLiveFooterBinding.inflate(inflater, container, false)
        }
    ) {
        bind {
            // Remove spaces from the helpline number before showing and dialing it
            val helplineNumber = item.fenteRioHelplineNumber.replace(" ", "")

            binding.tvHelplineNumber.text = helplineNumber

            binding.helplineLayout.setOnClickListener {
                // The event is logged before the dialer is started, so it is still recorded if
                // starting the activity throws.
                tracker.trackEvent(
                    eventAction = "zalvara_live_helpline_number_clicked"
                )

                // ACTION_DIAL only opens the dialer with the number prefilled and the user places
                // the call, so no call permission is needed here.
                Intent(
                    Intent.ACTION_DIAL,
                    Uri.fromParts("tel", helplineNumber, null)
                ).also { intent ->
                    context.startActivity(intent)
                }
            }
        }
    }
