/*
 * Builds the view for a connect state: find inflates AcceptedMemberBinding and titles it with
 * fixed text saying a connect invitation accompanies the chat.
 */
package relationship.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AcceptedMemberBinding
import app.carousel.state.ConnectViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class ConnectInvitationSceneFactory : RelationshipSceneBase.SceneFinder<ConnectViewState> {

    override fun find(context: Context, viewState: ConnectViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // With attachToRoot false, sceneRoot only shapes layout parameters, and the returned view
        // has no parent yet.
        return AcceptedMemberBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setTitle("An Invitation to Connect will be sent along with your chat")
        }
    }
}
