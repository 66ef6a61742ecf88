/*
 * Builds the accepted-member scene for an accepted-chat state with a single fixed conversation
 * message, so neither the view state nor the constructor argument affects the result.
 */
package relationship.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AcceptedMemberBinding
import app.carousel.state.AcceptedChatViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

// The flag is accepted for parity with the other accepted-chat scene but not used here.
class AcceptedConversationViewFactory(chatEnabled: Boolean): RelationshipSceneBase.SceneFinder<AcceptedChatViewState> {

    override fun find(context: Context, viewState: AcceptedChatViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // sceneRoot lends layout parameters only; the returned binding's view is detached.
        val bind = AcceptedMemberBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        bind.message = "Accepted Member. Start a conversation"

        return bind
    }
}
