/*
 * Builds the accepted-member scene for a declined state with a fixed declined message, whatever
 * the view state holds.
 */
package relationship.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AcceptedMemberBinding
import app.carousel.state.DeclinedState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class DeclinedInvitationViewFactory : RelationshipSceneBase.SceneFinder<DeclinedState> {
    override fun find(context: Context, viewState: DeclinedState, sceneRoot: ViewGroup): ViewDataBinding {
        // sceneRoot provides layout parameters only; the view is not attached to it.
        val bind = AcceptedMemberBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        bind.message = "Declined Invitation!"

        return bind
    }
}
