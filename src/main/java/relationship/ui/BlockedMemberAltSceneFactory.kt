/*
 * Builds the view for a blocked-member state: find inflates the AcceptedMemberBinding layout and
 * sets its title to a fixed text.
 */
package relationship.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AcceptedMemberBinding
import app.carousel.state.BlockedMemberState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class BlockedMemberAltSceneFactory : RelationshipSceneBase.SceneFinder<BlockedMemberState> {

    override fun find(context: Context, viewState: BlockedMemberState, sceneRoot: ViewGroup): ViewDataBinding {
        // attachToRoot is false, so the view comes back unattached, and each call returns a new
        // binding.
        return AcceptedMemberBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setTitle("Blocked Member")
        }
    }
}
