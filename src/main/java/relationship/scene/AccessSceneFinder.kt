/*
 * Picks and inflates the data-binding layout for an accept view state. Compact states get the
 * accept-only layout; otherwise the access type chooses between the free-access and paid layouts.
 * Each binding is inflated against sceneRoot without attaching, and it receives the view state
 * before it is returned.
 */
package relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AcceptFreeAccessViewBinding
import app.binding.AcceptOnlyViewBinding
import app.binding.AcceptPaidViewBinding
import app.carousel.state.AcceptViewState
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class AccessSceneFinder(hasTickAnimation: Boolean) :
    RelationshipSceneBase.SceneFinder<AcceptViewState> {


    override fun find(context: Context, viewState: AcceptViewState, sceneRoot: ViewGroup): ViewDataBinding {

        if (viewState.isCompact) {
            return AcceptOnlyViewBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                .also {
                    it.viewState = viewState
                }
        }

        // Only FREE_ACCESS gets its own layout. Every other access type falls through to the paid
        // layout.
        return when (viewState.accessType) {
            AccessType.FREE_ACCESS -> AcceptFreeAccessViewBinding.inflate(
                LayoutInflater.from(context), sceneRoot, false
            ).also {
                it.viewState = viewState
            }
            else -> AcceptPaidViewBinding.inflate(LayoutInflater.from(context), sceneRoot, false).also {
                it.viewState = viewState
            }
        }

    }
}
