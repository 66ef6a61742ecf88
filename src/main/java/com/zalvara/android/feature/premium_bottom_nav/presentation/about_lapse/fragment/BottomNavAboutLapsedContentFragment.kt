/*
 * Shows the premium tab's about-to-lapse content: the plan name in the title and the days left as
 * a plural, for each AboutToLapse state the container's view model emits.
 */
package com.zalvara.android.feature.premium_bottom_nav.presentation.about_lapse.fragment

import app.binding.FragmentPremiumBottomNavAboutLapsedBinding
import app.premium.bottomnav2.BottomNavFragmentListener
import com.zalvara.android.R
import com.zalvara.android.feature.premium_bottom_nav.presentation.premium_bottom_nav_container.fragment.BottomNavContentFragment
import com.zalvara.android.feature.premium_bottom_nav.presentation.premium_bottom_nav_container.viewmodel.PremiumBottomNavState

class BottomNavAboutLapsedContentFragment : BottomNavContentFragment<FragmentPremiumBottomNavAboutLapsedBinding, PremiumBottomNavState.AboutToLapse>(
    R.layout.fragment_premium_bottom_nav_about_lapsed, PremiumBottomNavState.AboutToLapse::class.java
) {
    /**
     * Registers this fragment with the injector through its own bind method.
     */
    override fun bindTo(listener: BottomNavFragmentListener) = listener.bindAboutLapsedContent(this)

    override fun render(state: PremiumBottomNavState.AboutToLapse) {
        binding.tvTitle.text = getString(R.string.premium_tab_about_to_lapse, state.details.planName)
        // The days left choose the plural form and also fill its number.
        binding.tvValidity.text = resources.getQuantityString(R.plurals.premium_tab_days_left, state.details.daysLeft, state.details.daysLeft)
    }
}
