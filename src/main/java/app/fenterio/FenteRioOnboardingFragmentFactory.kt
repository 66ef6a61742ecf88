/*
 * Supplies the onboarding container fragment through the FragmentFactory interface, passing the
 * given bundle, null included, straight to
 * FenteRioEventOnboardingContainerFragment.createFragment.
 */
package app.fenterio

import android.os.Bundle
import androidx.fragment.app.Fragment
import aw.FragmentFactory
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_onboarding_container.fragment.FenteRioEventOnboardingContainerFragment

class FenteRioOnboardingFragmentFactory : FragmentFactory {

	override fun createFragment(bundle: Bundle?): Fragment =
		FenteRioEventOnboardingContainerFragment.createFragment(bundle)
}
