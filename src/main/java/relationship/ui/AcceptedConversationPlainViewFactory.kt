/*
 * Builds the accepted-member scene for an accepted-conversation state, always showing the
 * conversation prompt; nothing in the view state changes the output.
 */
package relationship.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AcceptedMemberBinding
import app.carousel.state.AcceptedConversationViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class AcceptedConversationPlainViewFactory : RelationshipSceneBase.SceneFinder<AcceptedConversationViewState> {
    override fun find(context: Context, viewState: AcceptedConversationViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // attachToParent is false, so the layout gets sceneRoot's parameters without being added
        // to it.
        val bind = AcceptedMemberBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        bind.message = "Accepted Member. Start a conversation"

        return bind
    }
}
