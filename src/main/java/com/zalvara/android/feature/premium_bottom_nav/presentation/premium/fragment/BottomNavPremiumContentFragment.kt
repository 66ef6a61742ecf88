/*
 * Shows the member's current plan name and days left, as a plural, for each Premium state the
 * container's view model emits; the injector binds it through bindPremiumContent.
 */
package com.zalvara.android.feature.premium_bottom_nav.presentation.premium.fragment

import app.binding.FragmentPremiumBottomNavPremiumBinding
import app.premium.bottomnav2.BottomNavFragmentListener
import com.zalvara.android.R
import com.zalvara.android.feature.premium_bottom_nav.presentation.premium_bottom_nav_container.fragment.BottomNavContentFragment
import com.zalvara.android.feature.premium_bottom_nav.presentation.premium_bottom_nav_container.viewmodel.PremiumBottomNavState

class BottomNavPremiumContentFragment : BottomNavContentFragment<FragmentPremiumBottomNavPremiumBinding, PremiumBottomNavState.Premium>(
    R.layout.fragment_premium_bottom_nav_premium, PremiumBottomNavState.Premium::class.java
) {
    override fun bindTo(listener: BottomNavFragmentListener) = listener.bindPremiumContent(this)

    override fun render(state: PremiumBottomNavState.Premium) {
        binding.tvPlanName.text = state.details.planName
        // The days left pick the plural form and also fill its number.
        binding.tvValidity.text = resources.getQuantityString(R.plurals.premium_tab_days_left, state.details.daysLeft, state.details.daysLeft)
    }
}
