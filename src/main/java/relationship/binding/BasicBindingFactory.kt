/*
 * Inflates the basic relationship layout and binds a BasicViewState to it. attachToParent is
 * false, so sceneRoot only supplies layout parameters and the caller attaches the returned
 * binding's root.
 */
package relationship.binding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.BasicRelationshipBinding
import app.carousel.state.BasicViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class BasicBindingFactory : RelationshipSceneBase.SceneFinder<BasicViewState> {
    override fun find(context: Context, viewState: BasicViewState, sceneRoot: ViewGroup): ViewDataBinding {
        val binding = BasicRelationshipBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.bindViewState(viewState)
        return binding
    }
}
