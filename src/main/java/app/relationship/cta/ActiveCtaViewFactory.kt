/*
 * Supplies the scene for an accepted-profile state: find inflates a fresh button-status layout on
 * every call, without attaching it to sceneRoot, and returns its binding.
 */
package app.relationship.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.carousel.state.ProfileAcceptedViewState
import app.binding.ButtonStatusBinding
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class ActiveCtaViewFactory : RelationshipSceneBase.SceneFinder<ProfileAcceptedViewState> {
    /**
     * This method is used to provide a scene each time
     * view state gets changed
     */
    override fun find(
        context: Context,
        viewState: ProfileAcceptedViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val binding = ButtonStatusBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.viewState = viewState
        // The layout receives the view state itself, and active is set to true on every inflation.
        binding.active = true
        return binding
    }
}
