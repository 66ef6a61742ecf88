/*
 * Builds the list adapter delegate that shows a denied membership gate as a premium banner. The
 * dismiss button logs a tracking event and then calls the caller's onClick. The explore button
 * logs its own event and then opens the multi-event listing screen.
 */
package app.live.banner

import android.content.Intent
import app.binding.BannerPremiumBinding
import app.membership.GateState
import app.tracking4.FenteRioTracker
import app.tracking4.TrackingData
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.activity.FenteRioMultiEventListingActivity
import items.DisplayableItem

fun createPremiumBannerDelegate(
        onClick: () -> Unit,
    fenteRioTracking: FenteRioTracker
): AdapterDelegate<List<DisplayableItem>> = adapterDelegateViewBinding<GateState.Denied, DisplayableItem, BannerPremiumBinding>(
        viewBinding = { inflater, parent ->
            BannerPremiumBinding.inflate(inflater, parent, false)
        }
) {
    // Set once when the view holder is created, since onClick and the tracker stay the same for
    // every item bound.
    binding.dismissButton.setOnClickListener {
        fenteRioTracking.track(TrackingData.CtaTracking("zalvara_live_banner_premium_dismissed"))
        onClick()
    }

    bind {
        // Set again on every bind, though the listener never reads the bound item, so each bind
        // installs the same behaviour.
        binding.exploreEventsButton.setOnClickListener {
            fenteRioTracking.track(TrackingData.CtaTracking("zalvara_live_banner_premium_explore_events_clicked"))

            context.startActivity(
                    Intent(
                            context,
                            FenteRioMultiEventListingActivity::class.java
                    )
            )
        }
    }
}
