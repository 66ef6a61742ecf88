/*
 * Builds the view for a membership state by inflating AcceptedMemberBinding and setting a fixed
 * request-sent title on it.
 */
package relationship.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AcceptedMemberBinding
import app.carousel.state.MembershipViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class RequestSentSceneFactory : RelationshipSceneBase.SceneFinder<MembershipViewState> {

    override fun find(context: Context, viewState: MembershipViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // The inflated view is not attached to sceneRoot, which only supplies layout parameters.
        return AcceptedMemberBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setTitle("Request Sent")
        }
    }
}
