package app.inbox.cta

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import app.carousel.state.CardViewState
import app.carousel.state.RemindViewState
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.zalvara.android.utils.tooltip.ToolTip
import com.skydoves.balloon.Balloon
import foc.FocUseCase
import app.binding.FilteredOutCardBinding
import app.binding.FreeAccessTipBinding
import app.binding.ReminderTipCardBinding
import app.binding.RemindCardBinding

/**
 * Picks one of four card layouts, checked in order. The free-access tip appears only when
 * showFreeAccess is set, free access is enabled, and it is not allowed for type. If showFreeAccess
 * is set otherwise, the filtered-out card appears. showRemind counts only when showFreeAccess is
 * false. Every card is inflated with attachToRoot false, so the caller attaches it.
 */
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
    return if (showFreeAccess && focUsecase.isFreeAccessEnabled() && !focUsecase.isFreeAccessAllowed(type)) {
        val binding = FreeAccessTipBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        // Both balloons are lazy, so they are built on the first checked toggle and reused on
        // later toggles.
        val topTip = lazy { BalloonUtils.getCustomBalloonForLargeText(context, BalloonUtils.Companion.TooltipConfig(0.8f)) }
        val bottomTip = lazy {
            BalloonUtils.getCustomBalloonForLargeText(
                    context,
                    BalloonUtils.Companion.TooltipConfig(0.8f, BalloonUtils.Companion.MainLayoutType.BOTTOM)
            )
        }
        // reassigns the binding's own current view state
        binding.viewState = binding.viewState
        val labels = getCtaLabels(context, isFemale)
        binding.x.text = labels.first
        binding.y.text = labels.second
        // On API 24 and up, checking the switch shows the tooltips. Below that, a click shows a
        // message and unchecks it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.w.setOnCheckedChangeListener { buttonView, isChecked ->
                onFreeAccessToggled(focUsecase, binding, context, isFemale, topTip, bottomTip, buttonView, isChecked)
            }
        } else {
            binding.w.setOnClickListener { onCommunicationClicked(isFemale, context, binding, it) }
        }

        binding
    } else if (showFreeAccess) {
        FilteredOutCardBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            x.text = "You are Filtered Out by this member."
            this.viewState = viewState
        }
    } else if (showRemind) {
        RemindCardBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            this.viewState = viewState
            this.remindViewState = remindViewState
        }
    } else {
        ReminderTipCardBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            this.viewState = viewState
            x.setOnClickListener { view ->
                showReminderTooltip(context, this, view)
            }
        }
    }
}

private fun getTopTip(topTip: Lazy<Balloon>) = topTip.value
private fun getBottomTip(bottomTip: Lazy<Balloon>) = bottomTip.value

private fun onFreeAccessToggled(focUsecase: FocUseCase, binding: FreeAccessTipBinding, context: Context, isFemale: Boolean, topTip: Lazy<Balloon>, bottomTip: Lazy<Balloon>, buttonView: CompoundButton, isChecked: Boolean) {
    // Unchecking neither tracks nor shows anything.
    if (isChecked) {
        // Falls back to an empty reference id when the view state or its referenceId is null.
        focUsecase.track("tooltip_inbox", binding.viewState?.referenceId ?: "")
        val ballon = getTopTip(topTip)
        val balloon = getBottomTip(bottomTip)
        showCommunicationTooltip(context, ballon, balloon, buttonView, isFemale)
    }
}

private fun onCommunicationClicked(isFemale: Boolean, context: Context, binding: FreeAccessTipBinding, view: View) {
    val id = if (isFemale) R.string.filtered_out_communication_female else R.string.filtered_out_communication_male
    showCommunicationMessage(context, id, view)
    // Resets the switch so it does not stay checked after the message is shown.
    binding.w.isChecked = false
}

private fun showReminderTooltip(context: Context, binding: ReminderTipCardBinding, view: View) {
    val tip = context.getString(R.string.tooltip_reminder)
    // The tooltip is anchored to binding.x, not the clicked view, and touching outside binding.x
    // dismisses it.
    ToolTip(context).setLayoutResourceId(R.layout.layout_tip_image_text, tip).setGravity(0)
            .setBackgroundColor(ContextCompat.getColor(context, R.color.colorTextPrimary)).setLocationByAttachedView(binding.x)
            .setTouchOutsideDismiss(true, binding.x)
            .setMatchParent(false).setMarginLeftAndRight(24, 14).show()
}
