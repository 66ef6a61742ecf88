/*
 * Builds the accepted-member scene for a profile-accepted state, choosing its message from the
 * state's access type alone.
 */
package relationship.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AcceptedMemberBinding
import app.carousel.state.ProfileAcceptedViewState
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class AcceptedMemberViewFactory : RelationshipSceneBase.SceneFinder<ProfileAcceptedViewState> {

    override fun find(context: Context, viewState: ProfileAcceptedViewState, sceneRoot: ViewGroup): ViewDataBinding {
        val bind = AcceptedMemberBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        // Only FREE_ACCESS gets the prompt to start chatting; every other access type gets the
        // bare "Accepted Member." message.
        if (viewState.accessType == AccessType.FREE_ACCESS)
            bind.message = "Accepted Member. Start Chatting!"
        else
            bind.message = "Accepted Member."

        return bind
    }
}
