/*
 * Builds the button-and-status view for an accepted-chat state. It inflates the layout without
 * attaching it to the scene root, hands the state to the binding and marks it active.
 */
package app.relationship.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ButtonStatusBinding
import app.carousel.state.AcceptedChatViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class ActiveMemberViewFactory : RelationshipSceneBase.SceneFinder<AcceptedChatViewState> {
    override fun find(
        context: Context,
        viewState: AcceptedChatViewState,
        sceneRoot: ViewGroup
    ): ButtonStatusBinding {
        val inflater = LayoutInflater.from(context)
        // Passing false for attachToRoot means sceneRoot only supplies layout parameters, and the
        // caller decides when the view is added.
        val binding = ButtonStatusBinding.inflate(
            inflater,
            sceneRoot,
            false
        )

        binding.viewState = viewState
        binding.active = true
        return binding
    }
}
