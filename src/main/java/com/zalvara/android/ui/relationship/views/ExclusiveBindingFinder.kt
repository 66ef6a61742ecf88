/*
 * Chooses among four access-card layouts for an AccessViewState. Exclusive states split by
 * premium, a non-premium recently joined state gets its own card, and everything else falls
 * through to FreeAccessBinding. In that fallback, the code adds an invitation swapper and a click
 * tooltip depending on accessType. The male flag is used only to pick the tooltip text.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import app.binding.ExclusivePremiumBinding
import app.binding.ExclusiveStandardBinding
import app.binding.FreeAccessBinding
import app.binding.RecentlyJoinedBinding2
import app.carousel.state.AccessViewState
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.utils.tooltip.ToolTip
import com.patelshaadi.android.R

class ExclusiveBindingFinder(private val male: Boolean) : RelationshipSceneBase.SceneFinder<AccessViewState> {

    /**
     * The precedence is exclusive, then recently joined and not premium, then the rest. For
     * example, a premium RECENTLY_JOINED state that is not exclusive lands in the
     * FreeAccessBinding branch.
     */
    override fun find(context: Context, viewState: AccessViewState, sceneRoot: ViewGroup): ViewDataBinding {

        if (viewState.isExclusive()) {
            return if (viewState.isPremium()) ExclusivePremiumBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                this.viewState = viewState
            } else ExclusiveStandardBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                this.viewState = viewState
            }
        } else if (viewState.accessType == AccessType.RECENTLY_JOINED && !viewState.isPremium()) {
            return RecentlyJoinedBinding2.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                this.viewState = viewState
            }
        } else {
            // This branch also covers premium RECENTLY_JOINED and FREE_ACCESS states.
            val binding = FreeAccessBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                this.viewState = viewState
                // Only a RECENTLY_JOINED state that reaches this branch, which means a premium
                // one, is left without an InvitationSentSwapper.
                if(viewState.accessType!= AccessType.RECENTLY_JOINED)
                {
                    this.invitationSwapper = InvitationSentSwapper(context, sceneRoot)
                }
            }
            // The two flags are set after apply so the layout can tell premium and free-access
            // variants apart within the same binding.
            binding.isPremium = viewState.isPremium()
            binding.isFree = viewState.accessType == AccessType.FREE_ACCESS
            // The tooltip listener is attached only for FREE_ACCESS, and it replaces any click
            // listener the layout already set on ctaButton.
            if (viewState.accessType == AccessType.FREE_ACCESS)
            {
                binding.ctaInclude.ctaButton.setOnClickListener{ view->showTooltip(context, view) }
            }

            return binding

        }
    }


    /**
     * Builds a new ToolTip on every click, anchored to the clicked view, which also closes it on
     * outside touches. The text comes from getTooltipText.
     */
    private fun showTooltip(context: Context, view: View) {
        ToolTip(context)
                .setLayoutResourceId(R.layout.layout_tooltip_send_interest, getTooltipText(context))
                .setGravity(0)
                .setBackgroundColor(ContextCompat.getColor(context, R.color.colorTextPrimary))
                .setLocationByAttachedView(view)
                .setTouchOutsideDismiss(true, view)
                .setMatchParent(false)
                .setMarginLeftAndRight(24, 14)
                .show()
    }


    /**
     * male true selects txt_exclusive_tooltip_female, and false selects
     * txt_exclusive_tooltip_male.
     */
    fun getTooltipText(context: Context): String {
        return if (male) context.getString(R.string.txt_exclusive_tooltip_female) else context.getString(R.string.txt_exclusive_tooltip_male)
    }

}
