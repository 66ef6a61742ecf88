/*
 * Builds the inbox call-to-action card for a member. It picks one of four cards: a filtered-out
 * card with an explanatory checkbox, a plain filtered-out message, a reminder card, or a default
 * card with a reminder tooltip. `createCard` is the entry point, and the private helpers are the
 * listeners it installs. The filtered-out card's two balloons are lazy, so neither is built until
 * the checkbox is first checked, and later checks reuse the same instances.
 */
package app.inbox.cta

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import app.carousel.state.CtaViewState as CardViewState
import app.carousel.state.MembershipViewState as RemindViewState
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.zalvara.android.utils.tooltip.ToolTip
import com.skydoves.balloon.Balloon
import foc.FocUseCase
import app.binding.MessageBinding
import app.binding.FreeAccessTipBinding
import binding.FilteredOutBinding

fun createCard(
        context: Context,
        sceneRoot: ViewGroup,
        showRemind: Boolean,
        viewState: CardViewState,
        remindViewState: RemindViewState? = null,
        showFreeAccess: Boolean = false,
        isFemale: Boolean,
        focUsecase: FocUseCase,
        type: AccessType = AccessType.DEFAULT
): ViewDataBinding {
    // Branches are tested in order, so `showFreeAccess` takes priority over `showRemind`. Example:
    // `showFreeAccess` true and FOC enabled, but free access allowed for `type`, falls through to
    // the plain message card. `showFreeAccess` false with `showRemind` true gives the reminder
    // card carrying `remindViewState`.
    return if (showFreeAccess && focUsecase.isFocEnabled() && !focUsecase.isFreeAccessAllowed(type)) {
        val binding = FilteredOutBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        // Both balloons use a 0.8f config; the second adds the BOTTOM main layout.
        val topTip = lazy { BalloonUtils.getCustomBalloonForLargeText(context, BalloonUtils.Companion.TooltipConfig(0.8f)) }
        val bottomTip = lazy {
            BalloonUtils.getCustomBalloonForLargeText(
                    context,
                    BalloonUtils.Companion.TooltipConfig(0.8f, BalloonUtils.Companion.MainLayoutType.BOTTOM)
            )
        }
        binding.viewState = viewState
        val labels = getCtaLabels(context, isFemale)
        binding.txtCtaFirst.text = labels.first
        binding.txtCtaLast.text = labels.second
        // On API 24 and up the checkbox reacts to its checked state. Below that, a click shows one
        // tooltip and then unchecks the box, so it never stays checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.cbFilteredOut.setOnCheckedChangeListener { buttonView, isChecked ->
                onFreeAccessToggled(focUsecase, binding, context, isFemale, topTip, bottomTip, buttonView, isChecked)
            }
        } else {
            binding.cbFilteredOut.setOnClickListener { onCommunicationClicked(isFemale, context, binding, it) }
        }

        binding
    } else if (showFreeAccess) {
        MessageBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setMessage("You are Filtered Out by this member.")
            this.viewState = viewState
        }
    } else if (showRemind) {
        FreeAccessTipBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            this.viewState = viewState
            setActionState(remindViewState)
        }
    } else {
        // This default card is reached only when both `showFreeAccess` and `showRemind` are false.
        FreeAccessTipBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            this.viewState = viewState
            firstText.setOnClickListener { view ->
                showReminderTooltip(context, this, view)
            }
        }
    }
}

private fun getTopTip(topTip: Lazy<Balloon>) = topTip.value
private fun getBottomTip(bottomTip: Lazy<Balloon>) = bottomTip.value

private fun onFreeAccessToggled(focUsecase: FocUseCase, binding: FilteredOutBinding, context: Context, isFemale: Boolean, topTip: Lazy<Balloon>, bottomTip: Lazy<Balloon>, buttonView: CompoundButton, isChecked: Boolean) {
    // Unchecking does nothing, so tracking and both tooltips happen only on each change to
    // checked.
    if (isChecked) {
        focUsecase.track("tooltip_inbox", binding.viewState?.profileId ?: "")
        // Reading both lazies here creates the balloons on the first check only.
        val ballon = getTopTip(topTip)
        val balloon = getBottomTip(bottomTip)
        showCommunicationTooltip(context, ballon, balloon, buttonView, isFemale)
    }
}

private fun onCommunicationClicked(isFemale: Boolean, context: Context, binding: FilteredOutBinding, view: View) {
    val id = if (isFemale) R.string.filtered_out_communication_female else R.string.filtered_out_communication_male
    showTooltipForApi23(context, id, view)
    // Resetting the checked state lets every later click behave the same way on older API levels.
    binding.cbFilteredOut.isChecked = false
}

private fun showReminderTooltip(context: Context, binding: FreeAccessTipBinding, view: View) {
    val tip = context.getString(R.string.tooltip_reminder)
    // The tooltip is anchored to binding.firstText, not the clicked view, and touching outside it
    // dismisses it.
    ToolTip(context).setLayoutResourceId(R.layout.layout_tip_image_text, tip).setGravity(0)
            .setBackgroundColor(ContextCompat.getColor(context, R.color.colorTextPrimary)).setLocationByAttachedView(binding.firstText)
            .setTouchOutsideDismiss(true, binding.firstText)
            .setMatchParent(false).setMarginLeftAndRight(24, 14).show()
}
