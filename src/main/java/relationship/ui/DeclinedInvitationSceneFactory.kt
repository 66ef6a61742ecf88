/*
 * Builds the view for a declined-invitation state by inflating the AcceptedMemberBinding layout
 * and setting a fixed title on it.
 */
package relationship.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AcceptedMemberBinding
import app.carousel.state.DeclinedMemberViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class DeclinedInvitationSceneFactory : RelationshipSceneBase.SceneFinder<DeclinedMemberViewState> {

    override fun find(context: Context, viewState: DeclinedMemberViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // Each call inflates a new detached binding, and sceneRoot supplies only layout
        // parameters.
        return AcceptedMemberBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setTitle("Declined Invitation!")
        }
    }
}
