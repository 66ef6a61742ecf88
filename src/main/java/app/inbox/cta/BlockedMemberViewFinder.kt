/*
 * Inflates the message card for a blocked member, binds the view state and a fixed "blocked"
 * message, and sets the hide-contact flag from showCta; animateCtas is accepted but not read.
 */
package app.inbox.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import app.carousel.state.BlockedMemberState
import app.binding.MessageBinding

class BlockedMemberViewFinder(
    animateCtas: Boolean,
    private val showCta: Boolean
) : RelationshipSceneBase.SceneFinder<BlockedMemberState> {
    override fun find(
        context: Context,
        viewState: BlockedMemberState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val binding = MessageBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.setHideContact(showCta)
        binding.setMessage("You have Blocked this Member.")
        binding.setViewState(viewState)
        return binding
    }
}
