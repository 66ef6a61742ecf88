/*
 * Builds the view for a blocked-member state by inflating the AcceptedMemberBinding layout and
 * giving it a fixed heading.
 */
package relationship.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AcceptedMemberBinding
import app.carousel.state.BlockedMemberState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class BlockedMemberSceneFactory : RelationshipSceneBase.SceneFinder<BlockedMemberState> {

    override fun find(context: Context, viewState: BlockedMemberState, sceneRoot: ViewGroup): ViewDataBinding {
        // A fresh, detached binding is inflated on each call, and sceneRoot serves only for layout
        // parameters.
        return AcceptedMemberBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setTitle("Blocked Member")
        }
    }
}
