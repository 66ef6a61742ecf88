/*
 * Builds the view for a membership state once an invitation is sent: find inflates
 * AcceptedMemberBinding and sets a fixed title.
 */
package relationship.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AcceptedMemberBinding
import app.carousel.state.MembershipViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class InvitationSentSceneFactory : RelationshipSceneBase.SceneFinder<MembershipViewState> {

    override fun find(context: Context, viewState: MembershipViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // attachToRoot is false, so the caller receives an unattached view on each call.
        return AcceptedMemberBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setTitle("Invitation Sent!")
        }
    }
}
