/*
 * Extends FragmentBinder with one typed bind method per premium bottom navigation fragment class,
 * covering the container fragment and its content fragments. An implementer receives the concrete
 * fragment instance, so each fragment class gets its own entry point instead of one generic
 * method.
 */
package app.premium.bottomnav2

import com.zalvara.android.feature.premium_bottom_nav.presentation.about_lapse.fragment.BottomNavAboutLapsedContentFragment
import com.zalvara.android.feature.premium_bottom_nav.presentation.lapsed.fragment.BottomNavLapsedContentFragment
import com.zalvara.android.feature.premium_bottom_nav.presentation.premium.fragment.BottomNavPremiumContentFragment
import com.zalvara.android.feature.premium_bottom_nav.presentation.premium_bottom_nav_container.fragment.PremiumBottomNavContainerFragment
import com.zalvara.android.feature.premium_bottom_nav.presentation.vip_case.BottomNavVIPContentFragment
import fragmentbinding.FragmentBinder

interface BottomNavFragmentListener: FragmentBinder {
    fun bindPremiumBottomNavContainer(fragment: PremiumBottomNavContainerFragment)
    fun bindPremiumContent(fragment: BottomNavPremiumContentFragment)
    fun bindVipContent(fragment: BottomNavVIPContentFragment)
    fun bindLapsedContent(fragment: BottomNavLapsedContentFragment)
    fun bindAboutLapsedContent(fragment: BottomNavAboutLapsedContentFragment)
}
