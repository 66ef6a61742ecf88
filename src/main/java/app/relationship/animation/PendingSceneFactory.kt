/*
 * Does the same as ConnectedSceneFactory for a MembershipViewState. It inflates the shared card
 * layout unattached and binds the state as connect, membership and access state. It plays
 * CardAnimator only when shouldAnimate is true, which AnimatedCtaScene sets for an allowed
 * same-key move from ConnectViewState.
 */
package app.relationship.animation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.ObviTroBinding
import app.carousel.state.MembershipViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import relationship.binding.CardAnimator

class PendingSceneFactory(private val shouldAnimate: Boolean) :
    RelationshipSceneBase.SceneFinder<MembershipViewState> {
    override fun find(
        context: Context,
        viewState: MembershipViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val binding =
            ObviTroBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.connectState = viewState
        binding.membershipState = viewState
        binding.accessState = viewState
        if (shouldAnimate) {
            CardAnimator.animate(binding)
        }
        return binding
    }
}
