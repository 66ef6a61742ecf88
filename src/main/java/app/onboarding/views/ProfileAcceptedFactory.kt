/*
 * Builds the onboarding label for the ProfileAcceptedViewState scene by inflating
 * OnboardingLabelBinding, unattached, under sceneRoot and returning the binding with its label
 * already set.
 */
package app.onboarding.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.carousel.state.ProfileAcceptedViewState as AcceptedViewState
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.PreferenceManager
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder as ViewFactory
import databinding.OnboardingLabelBinding

class ProfileAcceptedFactory : ViewFactory<AcceptedViewState> {
    override fun find(context: Context, viewState: AcceptedViewState, sceneRoot: ViewGroup): ViewDataBinding {
        val root = OnboardingLabelBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        // The label is the profile-accepted string formatted with
        // PreferenceManager.getHeSheUpperCasePartner(context), which is read again each time find
        // runs.
        root.setLabel(
            context.getString(
                R.string.zalvara_live_onboarding_matches_profile_accepted_label,
                PreferenceManager.getHeSheUpperCasePartner(context)
            )
        )
        return root
    }
}
