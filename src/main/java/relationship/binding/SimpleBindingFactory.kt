/*
 * Inflates the plain relationship layout for an AcceptViewState and binds only that state.
 */
package relationship.binding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.PlainRelationshipBinding
import app.carousel.state.AcceptViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

/**
 * Simplest factory -- just inflate and bind the view using a new binding.
 * No extra functionality.
 */
class SimpleBindingFactory(whatsappEnabled: Boolean) : RelationshipSceneBase.SceneFinder<AcceptViewState> {

    override fun find(
        context: Context,
        viewState: AcceptViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        // attachToParent is false, so sceneRoot gives layout parameters only and the caller
        // attaches the returned root.
        val binding = PlainRelationshipBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.bindViewState(viewState)
        return binding
    }
}
