/*
 * Builds the accepted-member scene for a profile-accepted state with a fixed conversation message,
 * ignoring every field of the view state.
 */
package relationship.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AcceptedMemberBinding
import app.carousel.state.ProfileAcceptedViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class AcceptedConversationBindingFactory : RelationshipSceneBase.SceneFinder<ProfileAcceptedViewState> {
    override fun find(context: Context, viewState: ProfileAcceptedViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // Inflated against sceneRoot for layout parameters only; the view is not attached to it
        // here.
        val bind = AcceptedMemberBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        bind.message = "Accepted Member. Start a conversation"

        return bind
    }
}
