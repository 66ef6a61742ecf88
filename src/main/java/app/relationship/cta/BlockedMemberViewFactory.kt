/*
 * Builds a status-text view for a blocked-member state. Only the label is set; the view state
 * itself is never passed to the binding, and the constructor flag is not read.
 */
package app.relationship.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.StatusTextBinding
import app.carousel.state.BlockedMemberState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class BlockedMemberViewFactory(experimentEnabled: Boolean) :
    RelationshipSceneBase.SceneFinder<BlockedMemberState> {
           override fun find(
            context: Context,
            viewState: BlockedMemberState,
            sceneRoot: ViewGroup
        ): ViewDataBinding {
            val inflater = LayoutInflater.from(context)
            val binding =
                StatusTextBinding.inflate(
                    inflater,
                    sceneRoot,
                    false
                )
     // This label is a fixed literal rather than a string resource lookup, so it shows the same
     // text for every locale.
     binding.statusText = "Blocked Member"
            return binding
        }
    }
