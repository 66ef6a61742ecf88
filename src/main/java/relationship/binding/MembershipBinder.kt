/*
 * Picks one of two membership layouts for an invitation-sent state and fills its binding
 * variables: paid states get the VIP layout, all others get the basic one. When showTips is set,
 * EmptyState adds the matching placeholder. Nothing is cached here, and findCached is left to the
 * SceneFinder default.
 */
package relationship.binding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.MembershipBasicBinding
import app.binding.MembershipVipBinding
import app.carousel.state.InvitationSentState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

/**
 * Inflates the paid or the basic membership layout for the view state.
 * When [showTips] is set, the matching placeholder is shown as well.
 */
class MembershipBinder(
    val primaryFlag: Boolean,
    private val showTips: Boolean

) : RelationshipSceneBase.SceneFinder<InvitationSentState> {

    override fun find(context: Context, viewState: InvitationSentState, sceneRoot: ViewGroup): ViewDataBinding {
        return if (viewState.isPaid) {
            MembershipVipBinding.inflate(LayoutInflater.from(context), sceneRoot, false).also {
                it.setViewState(viewState)
                it.setFlag(viewState)
                it.setMembership(viewState)

                if (showTips) EmptyState.showPlaceholderMembership(it)
            }
        } else {
            MembershipBasicBinding.inflate(LayoutInflater.from(context), sceneRoot, false).also {
                it.setViewState(viewState)
                it.setStatus(viewState)
                it.setAccess(viewState)
                it.setFlag(viewState)
                // Unlike the VIP branch, the basic layout's membership variable takes the
                // constructor's primaryFlag, not the state.
                it.setMembership(primaryFlag)
                if (showTips) EmptyState.showPlaceholderBasic(it)

            }
        }
    }

    override fun findCached(context: Context, viewState: InvitationSentState, sceneRoot: ViewGroup): ViewDataBinding =
        super.findCached(context, viewState, sceneRoot)
}
