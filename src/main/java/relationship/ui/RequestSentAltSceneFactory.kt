/*
 * Builds the view for a connect-send confirmation state: find inflates AcceptedMemberBinding and
 * titles it with a fixed request-sent text.
 */
package relationship.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AcceptedMemberBinding
import app.carousel.state.ConnectSendConfirmState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class RequestSentAltSceneFactory : RelationshipSceneBase.SceneFinder<ConnectSendConfirmState> {

    override fun find(context: Context, viewState: ConnectSendConfirmState, sceneRoot: ViewGroup): ViewDataBinding {
        // A new detached binding is inflated per call, with sceneRoot used only for layout
        // parameters.
        return AcceptedMemberBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setTitle("Request Sent")
        }
    }
}
