/*
 * Chooses between the accepted and pending membership flag layouts for an invitation-sent state,
 * binding the state to every state variable. The aliased imports resolve to the same generated
 * bindings MembershipFlagBinder inflates. The logic matches that finder, except that showExtras
 * here is a val fixed at construction.
 */
package relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.MembershipAcceptedFlagBinding as MembershipAcceptedBinding
import app.binding.MembershipPendingFlagBinding as MembershipPendingBinding
import app.carousel.state.InvitationSentState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder

/**
 * Scene finder for [InvitationSentState].
 */
class MembershipStateBinder(val showExtras:Boolean) : SceneFinder<InvitationSentState> {
    override fun find(
        context: Context,
        viewState: InvitationSentState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        return when {
            // Accepted states never receive showExtras; only the pending layout takes it.
            viewState.isAccepted() -> {
                MembershipAcceptedBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                    .apply {
                        this.viewState = viewState
                        this.membershipState = viewState
                        this.acceptedState = viewState
                    }

            }

            else -> {
                MembershipPendingBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                    .apply {
                        this.viewState = viewState
                        this.pendingState = viewState
                        this.membershipState=viewState
                        this.acceptedState = viewState
                        // Qualified with the class label because inside apply a bare showExtras
                        // would resolve to the binding's own property.
                        this.showExtras=this@MembershipStateBinder.showExtras
                    }
            }
        }
    }
}
