/*
 * Chooses between the compact and full membership call-to-action layouts for an EmptyState,
 * inflates the chosen one without attaching it to the scene root, and binds the state into it. The
 * aliased imports resolve to the same generated bindings that AltMembershipBindingFinder uses, so
 * both finders produce the same layouts. Only the full layout is given the isMale flag and the
 * banner state.
 */
package relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AltCompactMembershipCtaBinding as CompactMembershipCtaBinding
import app.binding.AltMembershipCtaBinding as MembershipCtaBinding
import app.carousel.state.EmptyState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder

class MembershipBindingFinder(val isMale: Boolean) : SceneFinder<EmptyState> {
    /**
     * Inflates the compact or the full membership binding for the given state.
     */
    override fun find(context: Context, membershipState: EmptyState, sceneRoot: ViewGroup): ViewDataBinding {
        val binding = if (membershipState.isCompact()) CompactMembershipCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setViewState(membershipState)
            setCtaState(membershipState)
            setMembershipState(membershipState)
        }
        else MembershipCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setViewState(membershipState)
            setMembershipState(membershipState)
            setCtaState(membershipState)
            setBannerState(membershipState)
            setMaleUser(isMale)
        }
        return binding
    }
}
