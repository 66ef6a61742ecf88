/*
 * Maps an AccessViewState to one of three access call-to-action layouts, inflates it without
 * attaching it to the scene root, and hands it the view state.
 */
package relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AccessCtaBinding
import app.binding.CompactAccessCtaBinding
import app.binding.RecentlyJoinedCtaBinding
import app.carousel.state.AccessViewState
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder

class ProfileCardBindingFinder(isMale: Boolean) : SceneFinder<AccessViewState> {
    /**
     * Inflates the binding for the access view state.
     */
    override fun find(context: Context, viewState: AccessViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // Branch order matters because the compact check runs first. A recently joined state that
        // asks for the compact layout still gets CompactAccessCtaBinding. A recently joined state
        // that is ignored falls through to the generic layout, which is also told the ignored
        // flag.
        val binding = when {
            viewState.useCompactLayout() -> CompactAccessCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply { setViewState(viewState) }
            viewState.accessType == AccessType.RECENTLY_JOINED && !viewState.isIgnored ->
                RecentlyJoinedCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply { setViewState(viewState) }

            else -> AccessCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                setViewState(viewState); setIsIgnored(viewState.isIgnored)
            }

        }
        return binding
    }
}
