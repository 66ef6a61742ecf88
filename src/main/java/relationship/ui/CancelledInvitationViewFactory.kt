/*
 * Builds the accepted-member scene for a cancelled state with a fixed message that has no trailing
 * period, ignoring the view state.
 */
package relationship.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AcceptedMemberBinding
import app.carousel.state.CancelledViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class CancelledInvitationViewFactory : RelationshipSceneBase.SceneFinder<CancelledViewState> {

    override fun find(context: Context, viewState: CancelledViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // Inflated against sceneRoot for layout parameters but left unattached.
        val bind = AcceptedMemberBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        bind.message = "Cancelled Invitation"

        return bind
    }
}
