/*
 * Builds the pending-request layout for an accept state and binds the state to it, so the layout's
 * own expressions decide what is shown.
 */
package relationship.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.PendingRequestBinding
import app.carousel.state.AcceptViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class PendingRequestViewFactory: RelationshipSceneBase.SceneFinder<AcceptViewState> {
    override fun find(context: Context, viewState: AcceptViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // Inflated with sceneRoot as the parent for layout parameters, but not attached to it.
        val bind = PendingRequestBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        bind.viewState = viewState

        return bind
    }
}
