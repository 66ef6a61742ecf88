/*
 * Builds a banner view for a cancelled-invitation state by inflating ViewStateBannerBinding and
 * binding the given BasicViewState to it.
 */
package relationship.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.ViewStateBannerBinding
import app.carousel.state.BasicViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class CancelledInvitationStateSceneFactory : RelationshipSceneBase.SceneFinder<BasicViewState> {

    override fun find(context: Context, viewState: BasicViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // This is the same banner layout that access-type states fall back to, here given a
        // BasicViewState and returned detached.
        return ViewStateBannerBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setViewState(viewState)
        }
    }
}
