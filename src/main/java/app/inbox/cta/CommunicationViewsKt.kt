package app.inbox.cta

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.CheckBox
import android.widget.TextView
import com.patelshaadi.android.R
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.skydoves.balloon.Balloon
import app.binding.ContactTipBinding
import app.binding.TooltipBinding
import app.carousel.state.ContactAwareState
import app.carousel.state.CtaViewState
import app.carousel.state.ImageAwareState
import app.carousel.state.MembershipAwareState

/**
 * The balloon layout must contain R.id.tooltip_txt, or the lookup returns null and the assignment
 * throws.
 */
fun setCommunicationTooltipText(context: Context, tooltipLayout: Balloon, isFemale: Boolean) {
    val textView = tooltipLayout.getContentView().findViewById<TextView>(R.id.tooltip_txt)
    textView.text = if (isFemale)
        context.getString(R.string.filtered_out_communication_female)
    else
        context.getString(R.string.filtered_out_communication_male)
}

/**
 * Only the first and last entries are used. A one-item array gives the same label twice, and an
 * empty array throws NoSuchElementException.
 */
fun getCtaLabels(context: Context, isFemale: Boolean): Pair<String, String> {
    val array = context.resources.getStringArray(
            if (isFemale) R.array.filtered_out_communication_cta_female else R.array.filtered_out_communication_cta_male
    )
    return Pair(array.first(), array.last())
}

fun <T : CtaViewState> inflateContactCard(
    context: Context,
    sceneRoot: ViewGroup,
    viewState: T
): TooltipBinding where T : MembershipAwareState, T : ImageAwareState {
    // attachToRoot is false, so sceneRoot only supplies layout params and the caller adds the
    // returned root.
    val binding = TooltipBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
    // One state object fills all three variables, since its type bounds satisfy each interface.
    binding.setMembershipViewState(viewState)
    binding.setViewState(viewState)
    binding.setImageViewState(viewState)
    return binding
}

fun <T : CtaViewState> inflateCaptionedContactView(
    context: Context,
    sceneRoot: ViewGroup,
    captionText: String,
    viewState: T
): ContactTipBinding where T : MembershipAwareState, T : ImageAwareState, T : ContactAwareState {
    // Inflated the same way as inflateContactCard. The caption is its own variable, and the state
    // object fills every view-state variable.
    val binding = ContactTipBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
    binding.setCaptionText(captionText)
    binding.setContactViewState(viewState)
    binding.setMembershipViewState(viewState)
    binding.setViewState(viewState)
    binding.setImageViewState(viewState)
    return binding
}

/**
 * Shows the communication tooltip popup anchored above or below the given view, based on its vertical position.
 * If the view is near the top of the screen, the tooltip is placed below; otherwise, above.
 * Sets tooltip text according to user gender.
 *
 * @param context Context to access resources and layout
 * @param tooltipLayoutTop Tooltip balloon shown above the view
 * @param tooltipLayoutBottom Tooltip balloon shown below the view
 * @param compoundButton View to anchor the tooltip
 * @param isFemale True if tooltip should show female text, else male
 */
fun showCommunicationTooltip(
    context: Context,
    tooltipLayoutTop: Balloon,
    tooltipLayoutBottom: Balloon,
    compoundButton: View,
    isFemale: Boolean
) {
    // Both balloons get their text before the placement check, so whichever one is shown carries
    // the gendered string.
    setCommunicationTooltipText(context, tooltipLayoutTop, isFemale)
    setCommunicationTooltipText(context, tooltipLayoutBottom, isFemale)

    val location = BalloonUtils.getViewLocationCoordinates(compoundButton)

    // context must be an Activity and compoundButton a CheckBox, or the casts throw
    // ClassCastException. A view at or above the app bar height gets the lower balloon.
    if (location[1] <= BalloonUtils.getAppBarSizeAsPerDisplay(context as Activity)) {
        tooltipLayoutBottom.showAlignBottom(compoundButton)
        BalloonUtils.handleToolTipDismiss(context, tooltipLayoutBottom, compoundButton as CheckBox)
    } else {
        tooltipLayoutTop.showAlignTop(compoundButton)
        BalloonUtils.handleToolTipDismiss(context, tooltipLayoutTop, compoundButton as CheckBox)
    }
}

/**
 * Shows the API 23 tooltip anchored to the given view.
 *
 * @param context Context to access resources
 * @param tooltipTextRes Value passed on to BalloonUtils.showToolTipForAPI23
 * @param compoundButton View to anchor the tooltip
 */
fun showTooltipForApi23(
    context: Context,
    tooltipTextRes: Int,
    compoundButton: View
) {
    BalloonUtils.showToolTipForAPI23(context, tooltipTextRes, compoundButton, compoundButton)
}

/**
 * Hides the contact CTA views and animates them back in, the buttons first and their labels after.
 */
fun ContactTipBinding.animateContactCtas() {
    // Start every CTA view fully transparent
    listOf(ctaWriteMessage, tvMessage, tvViewContact, tvWhatsapp, ctaWhatsapp, ctaViewContact).forEach { view ->
        view.alpha = 0f
    }

    // Buttons and labels are passed as separate groups, with the labels handed in after the
    // buttons so they follow them in.
    revealCtas(listOf(ctaWriteMessage, ctaWhatsapp, ctaViewContact), listOf(tvViewContact, tvMessage, tvWhatsapp))
}

/**
 * Hides the contact CTA views of the compact card and animates them back in,
 * the buttons first and their labels after.
 */
fun TooltipBinding.animateContactCtasCompact() {
    // All six views start fully transparent, so none shows before the animation reaches it.
    listOf(ctaWriteMessage, ctaWhatsapp, ctaViewContact, tvMessage, tvViewContact, tvWhatsapp).forEach { view ->
        view.alpha = 0f
    }

    revealCtas(listOf(ctaWriteMessage, ctaWhatsapp, ctaViewContact), listOf(tvViewContact, tvMessage, tvWhatsapp))
}

/** The buttons scale and fade in after 500 ms with an overshoot, their labels fade in 300 ms after them. */
private fun revealCtas(buttons: List<View>, labels: List<View>) {
    buttons.forEach {
        it.scaleX = 0f
        it.scaleY = 0f
        it.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(400).setStartDelay(500)
            .setInterpolator(OvershootInterpolator()).start()
    }
    labels.forEach { it.animate().alpha(1f).setDuration(400).setStartDelay(800).start() }
}
