/*
 * Builds the view for a cancelled-invitation state: find inflates the AcceptedMemberBinding layout
 * and sets a fixed title on it.
 */
package relationship.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AcceptedMemberBinding
import app.carousel.state.BasicViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class CancelledInvitationSceneFactory : RelationshipSceneBase.SceneFinder<BasicViewState> {

    override fun find(context: Context, viewState: BasicViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // Inflation does not attach the view to sceneRoot, and every call returns a new binding
        // with the same title.
        return AcceptedMemberBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setTitle("Cancelled Invitation.")
        }
    }
}
