/*
 * Builds the view for an access-type state the same way as AccessTypeSceneFactory, choosing
 * between the recently-joined layout and the banner layout by the state's access type.
 */
package relationship.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.RecentlyJoinedStateBinding
import app.binding.ViewStateBannerBinding
import app.carousel.state.AccessViewState
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class AccessTypeStateSceneFactory : RelationshipSceneBase.SceneFinder<AccessViewState> {

    override fun find(context: Context, viewState: AccessViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // Only the enum value decides the layout, and every value except RECENTLY_JOINED lands in
        // the else branch; either way, the whole state is bound.
        return if (viewState.accessType == AccessType.RECENTLY_JOINED) {
            // The view is inflated detached from sceneRoot, which lends only layout parameters.
            RecentlyJoinedStateBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                setViewState(viewState)
            }
        } else {
            ViewStateBannerBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                setViewState(viewState)
            }
        }
    }
}
