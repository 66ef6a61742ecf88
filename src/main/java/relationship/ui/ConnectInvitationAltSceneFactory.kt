/*
 * Builds the view for a connect state: find inflates the AcceptedMemberBinding layout and sets a
 * fixed title announcing that an invitation goes out with the chat.
 */
package relationship.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AcceptedMemberBinding
import app.carousel.state.ConnectViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class ConnectInvitationAltSceneFactory : RelationshipSceneBase.SceneFinder<ConnectViewState> {

    override fun find(context: Context, viewState: ConnectViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // The view is returned detached from sceneRoot, and a new binding is made on every call.
        return AcceptedMemberBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setTitle("An Invitation will be sent along with your Chat")
        }
    }
}
