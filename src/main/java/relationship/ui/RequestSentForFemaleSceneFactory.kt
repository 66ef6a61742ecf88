/*
 * Builds the view for an invitation-sent state with a fixed request-sent title on the
 * AcceptedMemberBinding layout.
 */
package relationship.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AcceptedMemberBinding
import app.carousel.state.InvitationSentState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class RequestSentForFemaleSceneFactory : RelationshipSceneBase.SceneFinder<InvitationSentState> {

    override fun find(context: Context, viewState: InvitationSentState, sceneRoot: ViewGroup): ViewDataBinding {
        // The view is inflated without attaching it to sceneRoot, and each call returns a new
        // binding.
        return AcceptedMemberBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setTitle("Request Sent")
        }
    }
}
