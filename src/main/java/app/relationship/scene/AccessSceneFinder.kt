/*
 * Builds the action bar for an access-type card by picking one of three data-binding layouts from
 * the view state. It wires the connect and ignore buttons to report CONNECT or IGNORE through an
 * optional callback. The tip layout also has a free-access checkbox whose click shows a tooltip
 * balloon. That balloon is created once per inflated layout and worded by the viewer's gender.
 * Each binding is inflated with attachToRoot false and returned without being added to sceneRoot.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.binding.ConnectIgnoreBinding
import app.binding.ConnectIgnoreTipBinding
import app.binding.RecentlyJoinedBinding
import app.carousel.state.AccessViewState
import com.patelshaadi.android.R
import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.fragment.InternalStackCardAction
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.skydoves.balloon.Balloon

/**
 * When clickListener is null, every button click here does nothing; gender only chooses the
 * tooltip wording.
 */
class AccessSceneFinder(
    private val clickListener: ((InternalStackCardAction) -> Unit)?,
    private val gender: GenderEnum
) : RelationshipSceneBase.SceneFinder<AccessViewState> {
    /**
     * Branch order matters because useCompactLayout is checked first, so a recently joined,
     * unconnected card still gets the compact layout when compact is requested. For example,
     * FREE_ACCESS with compact off falls to the last branch and sets isFreeAccess to true. Any
     * other type reaching that branch, including a connected RECENTLY_JOINED card, sets it to
     * false.
     */
    override fun find(
        context: Context,
        viewState: AccessViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding{
        val binding: ViewDataBinding
        if (viewState.useCompactLayout()) {
            binding =
                ConnectIgnoreBinding.inflate(
                    LayoutInflater.from(context),
                    sceneRoot,
                    false
                )

            binding.connectButton.setOnClickListener(::onConnectPrimary)
            binding.ignoreButton.setOnClickListener(::onIgnorePrimary)
        } else if (viewState.accessType == AccessType.RECENTLY_JOINED && !viewState.isConnected) {
            binding =
                RecentlyJoinedBinding.inflate(
                    LayoutInflater.from(context),
                    sceneRoot,
                    false
                )
            binding.connectButton.setOnClickListener(::onConnectRecent)
            binding.ignoreButton.setOnClickListener(::onIgnoreRecent)
        } else {
            // lazy delays building the balloon until the first checkbox click, and later clicks on
            // this binding reuse that same balloon instance.
            val tooltipBalloon = lazy { BalloonUtils.getCustomBalloonForFreeAccessTopListing(context) }

            binding =
                ConnectIgnoreTipBinding.inflate(
                    LayoutInflater.from(context),
                    sceneRoot,
                    false
                )

            binding.isFreeAccess = (viewState.accessType == AccessType.FREE_ACCESS )
            binding.connectButton.setOnClickListener(::onCardConnect)
            binding.ignoreButton.setOnClickListener(::onCardIgnore)
            // The lambda captures this inflation's context and lazy balloon, so each inflated
            // layout keeps its own tooltip.
            binding.freeAccessCheckBox.setOnClickListener {
                onTooltipCheckClick(
                    context,
                    tooltipBalloon,
                    it
                )
            }
        }

        return binding
    }


    /**
     * The card, primary and recent handler pairs each send the same CONNECT or IGNORE action; only
     * the layout they are attached to differs.
     */
    private fun onCardConnect(view: View) {
        clickListener?.invoke(InternalStackCardAction.CONNECT)
    }

    private fun onCardIgnore(view: View) {
        clickListener?.invoke(InternalStackCardAction.IGNORE)
    }

    /**
     * Sets the text before showing the balloon, anchors it below the clicked view, then passes
     * both to BalloonUtils; the cast assumes the view is the free-access checkbox this handler is
     * attached to.
     */
    private fun onTooltipCheckClick(
        context: Context,
        tooltipBalloon: Lazy<Balloon>,
        view: View
    ) {
        showFreeAccessTooltip(context, tooltipBalloon.value)
        tooltipBalloon.value.showAlignBottom(view)
        BalloonUtils.handleToolTipDismiss(
            context,
            tooltipBalloon.value,
            view as CheckBox
        )
    }

    private fun onConnectPrimary(view: View) {
        clickListener?.invoke(InternalStackCardAction.CONNECT)
    }

    private fun onIgnorePrimary(view: View) {
        clickListener?.invoke(InternalStackCardAction.IGNORE)
    }

    private fun onConnectRecent(view: View) {
        clickListener?.invoke(InternalStackCardAction.CONNECT)
    }

    private fun onIgnoreRecent(view: View) {
        clickListener?.invoke(InternalStackCardAction.IGNORE)
    }

    private fun showFreeAccessTooltip(context: Context, tooltipBalloon: Balloon) {
        // The text view is looked up by id inside the balloon's content view, so the balloon
        // layout must contain a tooltip_txt view.
        val toolTipText : TextView = tooltipBalloon.getContentView().findViewById(R.id.tooltip_txt)

        // MALE viewers get the "her" message; every other gender value gets the "him" message.
        toolTipText.text =
            if (gender == GenderEnum.MALE)
                context.getString(R.string.You_can_Contact_her_for_free_after_sending_a_Connect)
            else
                context.getString(R.string.You_can_Contact_him_for_free_after_sending_a_Connect)
    }
}
