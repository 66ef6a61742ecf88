/*
 * Builds the no-action scene for an AcceptViewState by inflating its layout, unattached to
 * sceneRoot, and binding the same state as both the view state and the action state.
 */
package relationship.scene2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.NoActionBinding
import app.carousel.state.AcceptViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder

class NoActionSceneFactory : SceneFinder<AcceptViewState> {
    override fun find(context: Context, viewState: AcceptViewState, sceneRoot: ViewGroup): ViewDataBinding =
        NoActionBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setViewState(viewState)
            setActionState(viewState)
        }
}
