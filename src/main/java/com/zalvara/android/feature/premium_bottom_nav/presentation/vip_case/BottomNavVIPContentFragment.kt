/*
 * Renders the Vip state of the premium tab: the plan name, the days left, and either a renewal
 * button or a note that renewal was asked for. A tap on the button goes to the view model's
 * requestVipRenewal, which reloads the membership on success. Whether the button shows comes from
 * the loaded details, not from the tap.
 */
package com.zalvara.android.feature.premium_bottom_nav.presentation.vip_case

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.binding.FragmentPremiumBottomNavVipBinding
import app.premium.bottomnav2.BottomNavFragmentListener
import com.zalvara.android.R
import com.zalvara.android.feature.premium_bottom_nav.presentation.premium_bottom_nav_container.fragment.BottomNavContentFragment
import com.zalvara.android.feature.premium_bottom_nav.presentation.premium_bottom_nav_container.viewmodel.PremiumBottomNavState
import com.zalvara.android.feature.premium_bottom_nav.presentation.premium_bottom_nav_container.viewmodel.PremiumBottomNavViewModel

/** A VIP membership: near its end the member may ask for its renewal, once. */
class BottomNavVIPContentFragment : BottomNavContentFragment<FragmentPremiumBottomNavVipBinding, PremiumBottomNavState.Vip>(
    R.layout.fragment_premium_bottom_nav_vip, PremiumBottomNavState.Vip::class.java
) {
    override fun bindTo(listener: BottomNavFragmentListener) = listener.bindVipContent(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnRequestRenewal.setOnClickListener { viewModel.requestVipRenewal() }
    }

    override fun render(state: PremiumBottomNavState.Vip) {
        val details = state.details
        binding.tvPlanName.text = details.planName
        // getQuantityString picks the plural form by daysLeft and also formats daysLeft into the
        // text.
        binding.tvValidity.text = resources.getQuantityString(R.plurals.premium_tab_days_left, details.daysLeft, details.daysLeft)
        // The button shows only from 7 days left down, and only before any request; with 8 days it
        // hides. It and tvRenewalRequested never show together, but both hide when nothing was
        // requested and more than 7 days remain.
        binding.btnRequestRenewal.isVisible = !details.vipRenewalRequested && details.daysLeft <= PremiumBottomNavViewModel.ABOUT_TO_LAPSE_DAYS
        binding.tvRenewalRequested.isVisible = details.vipRenewalRequested
    }
}
