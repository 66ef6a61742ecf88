/*
 * Builds the scene for a blocked member by inflating the blocked-member binding and filling in its
 * action flag, fixed message and view state. Cached lookups fall through to the base finder's
 * default.
 */
package app.relationship.scene2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import bindings.BlockedMemberBinding
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder as ViewFactory
import app.carousel.state.BlockedMemberState

// BlockedMemberViewFactory - shows the view for a member you have blocked
class BlockedMemberViewFactory(
    isBlockedView: Boolean,
    private val showBlockedAction: Boolean
) : ViewFactory<BlockedMemberState> {
    override fun find(context: Context, viewState: BlockedMemberState, sceneRoot: ViewGroup): ViewDataBinding {
        // With attachToParent false, the view is returned unattached and sceneRoot only supplies
        // layout parameters.
        val binding = BlockedMemberBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.showBlockedAction = showBlockedAction
        binding.message = "You have Blocked this Member."
        binding.viewState = viewState
        return binding
    }

    override fun findCached(context: Context, viewState: BlockedMemberState, group: ViewGroup): ViewDataBinding =
        super.findCached(context, viewState, group)
}
