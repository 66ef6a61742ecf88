/*
 * Builds the onboarding label view for the ConnectSendConfirmState scene by inflating
 * OnboardingLabelBinding, setting a fixed string resource as its label and returning the binding
 * for the scene code to show.
 */
package app.onboarding.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.carousel.state.ConnectSendConfirmState
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder as ViewFactory
import databinding.OnboardingLabelBinding

class ConnectSendConfirmFactory : ViewFactory<ConnectSendConfirmState> {
    override fun find(context: Context, viewState: ConnectSendConfirmState, sceneRoot: ViewGroup): ViewDataBinding {
        // attachToParent is false, so sceneRoot only supplies layout params and the caller decides
        // when to add the view.
        val root = OnboardingLabelBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        root.setLabel(context.getString(R.string.zalvara_live_onboarding_matches_connect_send_confirm_label))
        return root
    }
}
