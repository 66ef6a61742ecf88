/*
 * Builds the onboarding label for the AcceptedChatViewState scene by inflating
 * OnboardingLabelBinding, unattached, under sceneRoot and returning the binding with its label
 * already set.
 */
package app.onboarding.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.carousel.state.AcceptedChatViewState
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.PreferenceManager
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder as ViewFactory
import databinding.OnboardingLabelBinding

class MatchAcceptedOnboardingFactory : ViewFactory<AcceptedChatViewState> {
    override fun find(context: Context, viewState: AcceptedChatViewState, sceneRoot: ViewGroup): ViewDataBinding {
        val root = OnboardingLabelBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        // The string resource is formatted with PreferenceManager.getHisHerPartner(context) as its
        // argument, read on each find call, so the label follows whatever that preference call
        // returns at inflate time.
        root.setLabel(
            context.getString(
                R.string.zalvara_live_onboarding_matches_member_accepted_label,
                PreferenceManager.getHisHerPartner(context)
            )
        )
        return root
    }
}
