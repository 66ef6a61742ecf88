/*
 * Inflates the plain call-to-action layout for a BasicViewState and binds the state, with no other
 * setup. The binding is returned without being attached to sceneRoot.
 */
package relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.PlainCtaBinding
import app.carousel.state.BasicViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class PlainCtaViewFactory : RelationshipSceneBase.SceneFinder<BasicViewState> {
    override fun find(context: Context, viewState: BasicViewState, sceneRoot: ViewGroup): ViewDataBinding {
        val binding = PlainCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.viewState = viewState
        return binding
    }
}
