/*
 * Renders the blocked state as a single line of status text, inflating a new status-text binding
 * on each find call.
 */
package app.relationship.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.carousel.state.BlockedState
import app.binding.StatusTextBinding
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class HiddenMemberCtaViewFactory(isMale: Boolean) : RelationshipSceneBase.SceneFinder<BlockedState> {
    override fun find(context: Context, viewState: BlockedState, sceneRoot: ViewGroup): ViewDataBinding {
        val binding = StatusTextBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        // A fixed string with no format arguments. The blocked state passed in is not read.
        binding.statusText = context.getString(R.string.cta_header_hidden_member)
        return binding
    }
}
