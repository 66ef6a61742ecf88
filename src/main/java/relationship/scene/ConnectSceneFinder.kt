/*
 * Inflates the basic data-binding layout for a BasicViewState2 and hands it the view state, so
 * every state of this type gets the same scene.
 */
package relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.BasicViewBinding
import app.carousel.state.BasicViewState2
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class ConnectSceneFinder : RelationshipSceneBase.SceneFinder<BasicViewState2> {
    override fun find(
        context: Context,
        viewState: BasicViewState2,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        // With attachToRoot false, sceneRoot only supplies layout params. The caller decides when
        // the view is added.
        return BasicViewBinding.inflate(LayoutInflater.from(context), sceneRoot, false).also {
            it.viewState = viewState
        }
    }
}
