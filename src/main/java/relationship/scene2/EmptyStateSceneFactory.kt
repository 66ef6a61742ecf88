/*
 * Builds the empty-state scene by inflating its layout, without attaching it to sceneRoot, and
 * binding the given state; nothing else is set on the binding.
 */
package relationship.scene2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.EmptyStateBinding
import app.carousel.state.BasicViewState2
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder

class EmptyStateSceneFactory : SceneFinder<BasicViewState2> {
    override fun find(context: Context, viewState: BasicViewState2, sceneRoot: ViewGroup): ViewDataBinding =
        EmptyStateBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setViewState(viewState)
        }
}
