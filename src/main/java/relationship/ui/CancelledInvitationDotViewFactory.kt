/*
 * Builds the accepted-member scene for a cancelled state with a fixed cancellation message; the
 * view state is not read.
 */
package relationship.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AcceptedMemberBinding
import app.carousel.state.CancelledViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class CancelledInvitationDotViewFactory : RelationshipSceneBase.SceneFinder<CancelledViewState> {
    override fun find(context: Context, viewState: CancelledViewState, sceneRoot: ViewGroup): ViewDataBinding {
        val bind = AcceptedMemberBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        // This message ends with a period, which is the only difference from the scene built by
        // CancelledInvitationViewFactory.
        bind.message = "Cancelled Invitation."

        return bind
    }
}
