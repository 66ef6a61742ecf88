/*
 * Picks and builds the view for an access-type state: find inflates one of two data-binding
 * layouts according to the state's access type, then binds the same state object to whichever
 * layout it chose.
 */
package relationship.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.ViewStateBannerBinding
import app.binding.RecentlyJoinedStateBinding
import app.carousel.state.AccessViewState
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class AccessTypeSceneFactory : RelationshipSceneBase.SceneFinder<AccessViewState> {

    override fun find(context: Context, viewState: AccessViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // Only RECENTLY_JOINED gets its own layout; every other access type, including any added
        // later, falls through to ViewStateBannerBinding.
        return if (viewState.accessType == AccessType.RECENTLY_JOINED) {
            // Passing false for attachToRoot returns the view detached, and sceneRoot only
            // supplies its layout parameters.
            RecentlyJoinedStateBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                setViewState(viewState)
            }
        } else {
            // The banner layout is bound with the full AccessViewState for every type other than
            // RECENTLY_JOINED.
            ViewStateBannerBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                setViewState(viewState)
            }
        }
    }
}
