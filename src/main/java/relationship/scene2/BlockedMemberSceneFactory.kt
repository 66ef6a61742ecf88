/*
 * Builds the blocked-member scene: a message layout showing a fixed sentence that the member was
 * blocked, bound to the given state.
 */
package relationship.scene2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.MessageBinding
import app.carousel.state.BlockedMemberState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder

class BlockedMemberSceneFactory(
    male: Boolean
) : SceneFinder<BlockedMemberState> {
    override fun find(context: Context, viewState: BlockedMemberState, sceneRoot: ViewGroup): ViewDataBinding =
        MessageBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setMessage("You have Blocked this member.")
            setViewState(viewState)
        }
}
