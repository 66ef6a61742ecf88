/*
 * Builds the accepted-member scene for an accepted-chat state, picking one of three messages from
 * the constructor flag and the state's access type.
 */
package relationship.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AcceptedMemberBinding
import app.carousel.state.AcceptedChatViewState
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class AcceptedChatAccessViewFactory(private val chatEnabled: Boolean) : RelationshipSceneBase.SceneFinder<AcceptedChatViewState> {
    override fun find(context: Context, viewState: AcceptedChatViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // Inflated with sceneRoot as the parent for layout parameters, but not attached to it.
        val bind = AcceptedMemberBinding.inflate(LayoutInflater.from(context), sceneRoot, false)

        // The flag is checked first: when true, the exclamation message is shown whatever the
        // access type; when false, only FREE_ACCESS gets the "Start Chatting" text, and every
        // other access type gets the bare message.
        if (chatEnabled)
            bind.message = "Accepted Member. Start Chatting!"
        else if (viewState.accessType == AccessType.FREE_ACCESS)
            bind.message = "Accepted Member. Start Chatting"
        else
            bind.message = "Accepted Member."

        return bind
    }
}
