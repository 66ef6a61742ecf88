/*
 * Inflates one of two membership flag layouts for an invitation-sent state, chosen by whether the
 * invitation is accepted. It binds the same state object to every state variable and returns the
 * binding unattached to sceneRoot.
 */
package relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.MembershipAcceptedFlagBinding
import app.binding.MembershipPendingFlagBinding
import app.carousel.state.InvitationSentState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder

/**
 * Scene finder for [InvitationSentState].
 */
class MembershipFlagBinder(var showExtras:Boolean) : SceneFinder<InvitationSentState> {
    override fun find(
        context: Context,
        viewState: InvitationSentState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        return when {
            viewState.isAccepted() -> {
                MembershipAcceptedFlagBinding.inflate(
                    LayoutInflater.from(context),
                    sceneRoot,
                    false
                )
                    .apply {
                        // One state object fills each state variable, so every layout expression
                        // reads the same data.
                        this.viewState = viewState
                        this.membershipState = viewState
                        this.acceptedState = viewState
                    }

            }

            else -> {
                MembershipPendingFlagBinding.inflate(
                    LayoutInflater.from(context),
                    sceneRoot,
                    false
                )
                    .apply {
                        this.viewState = viewState
                        this.pendingState = viewState
                        this.membershipState=viewState
                        this.acceptedState = viewState
                        // The qualified this is needed because inside apply a bare showExtras
                        // names the binding's own property. Only the pending layout gets
                        // showExtras, and since the field is a var, a change is picked up on the
                        // next find call.
                        this.showExtras=this@MembershipFlagBinder.showExtras
                    }
            }
        }
    }
}
