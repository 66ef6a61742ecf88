/*
 * Picks one of two generated data-binding layouts for an EmptyState and binds the state into it,
 * acting as a scene finder for the relationship scene code. The compact layout gets the state
 * through three variables. The full layout also gets it as banner state and is told whether the
 * user is male.
 */
package relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AltCompactMembershipCtaBinding
import app.binding.AltMembershipCtaBinding
import app.carousel.state.EmptyState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder

class AltMembershipBindingFinder(isMale: Boolean) : SceneFinder<EmptyState> {
    /**
     * Only the class itself can change this, and only the full layout receives it.
     */
    var isMale: Boolean = isMale
        private set

    /**
     * Inflates the compact or the full membership binding for the given state.
     */
    override fun find(context: Context, membershipState: EmptyState, sceneRoot: ViewGroup): ViewDataBinding {
        return if (membershipState.isCompact()) AltCompactMembershipCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setViewState(membershipState)
            setCtaState(membershipState)
            setMembershipState(membershipState)
        }
        else AltMembershipCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setViewState(membershipState)
            setMembershipState(membershipState)
            setCtaState(membershipState)
            setBannerState(membershipState)
            setMaleUser(isMale)
        }
    }
}
