/*
 * Builds the onboarding label for the CancelledViewState scene by inflating
 * OnboardingLabelBinding, unattached, under sceneRoot and returning the binding with its label
 * already set.
 */
package app.onboarding.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.carousel.state.CancelledViewState
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.PreferenceManager
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder as ViewFactory
import databinding.OnboardingLabelBinding

class ProfileCancelledFactory : ViewFactory<CancelledViewState> {
    override fun find(context: Context, viewState: CancelledViewState, sceneRoot: ViewGroup): ViewDataBinding {
        val root = OnboardingLabelBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        // Format arguments are positional: the getHeSheUpperCasePartner value fills the first slot
        // and the getHisHerPartner value the second, so swapping the two calls swaps the words in
        // the label.
        root.setLabel(
            context.getString(
                R.string.zalvara_live_onboarding_matches_profile_cancelled_label,
                PreferenceManager.getHeSheUpperCasePartner(context),
                PreferenceManager.getHisHerPartner(context)
            )
        )
        return root
    }
}
