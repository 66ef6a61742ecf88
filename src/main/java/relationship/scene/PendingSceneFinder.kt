/*
 * Maps a DeclinedMemberViewState to a single declined-member layout. The view is inflated against
 * sceneRoot without attaching, and the binding gets the view state so the layout can bind to it.
 */
package relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.DeclinedMemberViewBinding
import app.carousel.state.DeclinedMemberViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class PendingSceneFinder(hasTickAnimation: Boolean) :
    RelationshipSceneBase.SceneFinder<DeclinedMemberViewState> {

    override fun find(
        context: Context,
        viewState: DeclinedMemberViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        return DeclinedMemberViewBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
            .also {
                it.viewState = viewState
            }
    }
}
