/*
 * Builds the accept scene by inflating AcceptSceneBinding and binding one AcceptViewState to both
 * of its state variables.
 */
package app.relationship.scene2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AcceptSceneBinding
import app.carousel.state.AcceptViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class ProfileSceneBinder : RelationshipSceneBase.SceneFinder<AcceptViewState> {
    override fun find(
        context: Context,
        viewState: AcceptViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        // The view is not attached to sceneRoot, which only supplies layout parameters.
        val binding = AcceptSceneBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.viewState = viewState
        // The same instance fills viewState and acceptState, so both parts of the layout read one
        // state.
        binding.acceptState = viewState
        return binding
    }
}
