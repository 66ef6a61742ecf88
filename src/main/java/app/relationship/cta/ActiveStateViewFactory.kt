/*
 * Builds the button-and-status view for an accepted-conversation state. It inflates the layout
 * without attaching it to the scene root, gives the binding the state and an active flag, and
 * returns it as a plain ViewDataBinding.
 */
package app.relationship.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.ButtonStatusBinding
import app.carousel.state.AcceptedConversationViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class ActiveStateViewFactory : RelationshipSceneBase.SceneFinder<AcceptedConversationViewState> {
    override fun find(
        context: Context,
        viewState: AcceptedConversationViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val inflater = LayoutInflater.from(context)
        val binding = ButtonStatusBinding.inflate(
            inflater,
            sceneRoot,
            false
        )

        // Both binding variables are set before the binding is returned, so the caller gets a
        // fully configured view.
        binding.viewState = viewState
        binding.active = true

        return binding
    }
}
