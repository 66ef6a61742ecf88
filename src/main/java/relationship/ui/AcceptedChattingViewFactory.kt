/*
 * Builds the accepted-member scene for an accepted-conversation state, always with the same chat
 * message; the view state itself is never read.
 */
package relationship.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AcceptedMemberBinding
import app.carousel.state.AcceptedConversationViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class AcceptedChattingViewFactory: RelationshipSceneBase.SceneFinder<AcceptedConversationViewState> {
    override fun find(
            context: Context,
            viewState: AcceptedConversationViewState,
            sceneRoot: ViewGroup
    ): ViewDataBinding {
        // sceneRoot only supplies layout parameters; attachToParent is false, so the returned
        // binding's root view is still detached.
        val bind = AcceptedMemberBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        bind.message = "Accepted Member. Start Chatting!"

        return bind
    }
}
