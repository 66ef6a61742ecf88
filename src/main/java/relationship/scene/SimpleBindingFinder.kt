/*
 * Inflates the accept call-to-action layout without attaching it to the scene root and binds the
 * AcceptViewState to it; there is no branching, so every state gets this layout.
 */
package relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AcceptCtaBinding
import app.carousel.state.AcceptViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder

class SimpleBindingFinder : SceneFinder<AcceptViewState> {
    /**
     * Inflates the binding for the accept view state.
     */
    override fun find(context: Context, acceptViewState: AcceptViewState, sceneRoot: ViewGroup): ViewDataBinding {
       return AcceptCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
           setViewState(acceptViewState)
        }
    }
}
