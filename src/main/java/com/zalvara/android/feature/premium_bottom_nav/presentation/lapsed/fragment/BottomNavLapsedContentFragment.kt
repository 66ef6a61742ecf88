/*
 * Renders the Lapsed states from the shared premium view model and opens the payment screen from
 * its upgrade button. Each render replaces the offer countdown, which writes hours, minutes and
 * seconds into the offer row until it resets, and then hides the row.
 */
package com.zalvara.android.feature.premium_bottom_nav.presentation.lapsed.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.binding.FragmentPremiumBottomNavLapsedBinding
import app.premium.bottomnav2.BottomNavFragmentListener
import app.syveren.OfferCountdownTimer
import com.zalvara.android.R
import com.zalvara.android.feature.premium_bottom_nav.presentation.premium_bottom_nav_container.fragment.BottomNavContentFragment
import com.zalvara.android.feature.premium_bottom_nav.presentation.premium_bottom_nav_container.viewmodel.PremiumBottomNavState
import com.zalvara.android.feature.premium_bottom_nav.presentation.premium_bottom_nav_container.viewmodel.PremiumBottomNavViewModel
import com.zalvara.android.utils.ZalvaraUtils

/** No membership in force: the ended plan or the upgrade pitch, and the offer's countdown while it runs. */
class BottomNavLapsedContentFragment : BottomNavContentFragment<FragmentPremiumBottomNavLapsedBinding, PremiumBottomNavState.Lapsed>(
    R.layout.fragment_premium_bottom_nav_lapsed, PremiumBottomNavState.Lapsed::class.java
) {
    /**
     * The running timer, if any, kept so that the next render or onDestroyView can cancel it.
     */
    private var countdown: OfferCountdownTimer? = null

    override fun bindTo(listener: BottomNavFragmentListener) = listener.bindLapsedContent(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnUpgradeNow.setOnClickListener { ZalvaraUtils.showPaymentActivityGCM(requireActivity(), PremiumBottomNavViewModel.SOURCE, null, null) }
    }

    override fun render(state: PremiumBottomNavState.Lapsed) {
        val plan = state.details.planName
        // A null plan name gives the upgrade title; any other gives the lapsed title with the
        // plan's name.
        binding.tvTitle.text = if (plan == null) getString(R.string.premium_tab_upgrade) else getString(R.string.premium_tab_lapsed, plan)
        // Cancelled before a new timer starts, or two timers would write into the same fields.
        countdown?.cancel()
        binding.llOffer.isVisible = state.offer != null
        // With no offer the row stays hidden and no timer is made.
        countdown = state.offer?.let {
            OfferCountdownTimer(it, onReset = { binding.llOffer.isVisible = false }) { (hours, minutes, seconds) ->
                binding.tvOfferHours.text = hours
                binding.tvOfferMinutes.text = minutes
                binding.tvOfferSeconds.text = seconds
            }
        }
    }

    override fun onDestroyView() {
        // Cancelled with the view, so the timer cannot write into a destroyed binding.
        countdown?.cancel()
        super.onDestroyView()
    }
}
