/*
 * Builds a view for an invitation-sent state. It inflates the layout detached from the scene root
 * and hands the whole state to the binding. No text or listeners are set in code here.
 */
package app.relationship.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.ViewStateBinding
import app.carousel.state.InvitationSentState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class ProfileViewFactory : RelationshipSceneBase.SceneFinder<InvitationSentState> {
    override fun find(
        context: Context, viewState: InvitationSentState, sceneRoot: ViewGroup
    ): ViewDataBinding {
        val inflater = LayoutInflater.from(context)
        val binding = ViewStateBinding.inflate(
            inflater, sceneRoot, false
        )

        binding.viewState = viewState


        return binding
    }

}
