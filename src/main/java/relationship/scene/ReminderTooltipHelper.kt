/*
 * Builds the three tip layouts and shows reminder tooltips for the relationship scene. Each public
 * inflate function delegates to a private create function. That function inflates the layout
 * unattached, binds the state pieces the layout uses and, if animateEntry is set, runs the
 * entrance animation. showReminderTip branches on API level: on N and above it sets the reminder
 * text on both balloons and shows one of them next to the anchor, depending on how close the
 * anchor is to the top of the screen. showTransparentDialog opens an almost invisible dialog whose
 * dismissal closes a balloon and toggles a checkbox.
 */
package relationship.scene

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import animation.BasicTipAnimations
import app.binding.BasicTipBinding
import app.binding.CompactTipBinding
import app.binding.ExtendedTipBinding
import app.carousel.state.BasicTipState
import app.carousel.state.ContactAwareState
import app.carousel.state.ImageAwareState
import app.carousel.state.MembershipAwareState
import app.carousel.state.TipState
import com.patelshaadi.android.R
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.skydoves.balloon.Balloon

/**
 * Utility class for Reminder Tooltip view inflation and management.
 */
object ReminderTooltipHelper {

    /**
     * The type bounds require the state to provide tip, membership, image and contact data,
     * because the extended layout binds all four.
     */
    fun <T> inflateExtendedTip(context: Context, parent: ViewGroup, connected: Boolean, animateEntry: Boolean, viewState: T): ExtendedTipBinding where T : TipState, T : MembershipAwareState, T : ImageAwareState, T : ContactAwareState {
        return createExtendedTip(context, parent, connected, animateEntry, viewState)
    }

    /**
     * The compact layout binds no contact state, so its bound omits ContactAwareState.
     */
    fun <T> inflateCompactTip(context: Context, parent: ViewGroup, animateEntry: Boolean, viewState: T): CompactTipBinding where T : TipState, T : MembershipAwareState, T : ImageAwareState {
        return createCompactTip(context, parent, animateEntry, viewState)
    }

    fun inflateBasicTip(context: Context, parent: ViewGroup, connected: Boolean, animateEntry: Boolean, viewState: BasicTipState): BasicTipBinding {
        return createBasicTip(context, parent, connected, animateEntry, viewState)
    }

    fun showReminderTip(context: Context, anchorView: View, reminderBottomTooltip: Balloon, reminderTopTooltip: Balloon) {
        showTipForSdk(context, anchorView, reminderBottomTooltip, reminderTopTooltip)
    }

    fun showTransparentDialog(context: Context, layoutTipToolVerification: Balloon, checkbox: CheckBox) {
        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        val activity = context as Activity
        val inflater = activity.layoutInflater
        val dialog = AlertDialog.Builder(context, R.style.trans_dialog)
            .setView(inflater.inflate(R.layout.dialog_empty_layout, null))
            .show()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The window is shrunk to 1×1 px, so the dialog shows nothing visible but still sits on
        // top to catch touches.
        dialog.window?.setLayout(1, 1)

        // The status-bar flags and statusBarColor need API 21, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            dialog.window?.statusBarColor = ContextCompat.getColor(context, R.color.transparent)
        }
        // A tap anywhere outside the tiny window cancels the dialog, which fires the dismiss
        // listener below.
        dialog.setCanceledOnTouchOutside(true)
        // On dismiss the given balloon is closed and the checkbox is flipped, so one outside tap
        // both hides the tooltip and changes the checkbox state.
        dialog.setOnDismissListener { dialog ->
            layoutTipToolVerification.dismiss()
            checkbox.toggle()
        }
        dialog.show()
    }

    private fun <T : BasicTipState> createBasicTip(context: Context, parent: ViewGroup, connected: Boolean, animateEntry: Boolean, viewState: T): BasicTipBinding {
        val binding = BasicTipBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.setViewState(viewState)
        binding.setConnected(connected)
        // The basic tip uses BasicTipAnimations, not EntranceAnimations.
        if (animateEntry) BasicTipAnimations.animateReveal(binding)
        return binding
    }

    private fun showReminderTipAt(context: Context, anchorView: View, reminderBottomTooltip: Balloon, reminderTopTooltip: Balloon) {
        // Both balloons get the reminder text before showing, because which one will appear is
        // only known after the position check.
        setTipText(context, reminderBottomTooltip, R.string.tooltip_reminder)
        setTipText(context, reminderTopTooltip, R.string.tooltip_reminder)

        val coordinates = BalloonUtils.getViewLocationCoordinates(anchorView)
        // When the anchor's second coordinate is at or below the app-bar size, the top balloon is
        // shown. For example, with an app-bar size of 150 and an anchor at 120 the top branch
        // runs; at 400 the bottom branch runs.
        if (coordinates[1] <= BalloonUtils.getAppBarSizeAsPerDisplay(context as Activity)) {
            reminderTopTooltip.showAlignTop(anchorView)
            // The anchor must be a CheckBox; any other view makes this cast throw.
            BalloonUtils.handleToolTipDismiss(context, reminderTopTooltip, anchorView as CheckBox)
        } else {
            reminderBottomTooltip.showAlignBottom(anchorView)
            BalloonUtils.handleToolTipDismiss(context, reminderBottomTooltip, anchorView as CheckBox)
        }
    }

    private fun <T> createExtendedTip(context: Context, parent: ViewGroup, connected: Boolean, animateEntry: Boolean, viewState: T): ExtendedTipBinding where T : TipState, T : MembershipAwareState, T : ImageAwareState, T : ContactAwareState {
        val binding = ExtendedTipBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.setMembershipState(viewState)
        binding.setTipState(viewState)
        binding.setContactState(viewState)
        binding.setImageState(viewState)
        binding.setConnected(connected)
        // Runs only after every state has been bound, so the animated views already hold their
        // content.
        if (animateEntry) EntranceAnimations.animateRevealExtended(binding)
        return binding
    }

    private fun <T> createCompactTip(context: Context, parent: ViewGroup, animateEntry: Boolean, viewState: T): CompactTipBinding where T : TipState, T : MembershipAwareState, T : ImageAwareState {
        val binding = CompactTipBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.setMembershipState(viewState)
        binding.setTipState(viewState)
        binding.setImageState(viewState)
        if (animateEntry) EntranceAnimations.animateRevealCompact(binding)
        return binding
    }

    private fun showTipForSdk(context: Context, anchorView: View, reminderBottomTooltip: Balloon, reminderTopTooltip: Balloon) {
        // Below API 24 a separate BalloonUtils helper shows the tooltip, with the anchor passed as
        // both view arguments.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            showReminderTipAt(context, anchorView, reminderBottomTooltip, reminderTopTooltip)
        } else {
            BalloonUtils.showToolTipForAPI23(context, R.string.tooltip_reminder, anchorView, anchorView)
        }
    }

    private fun setTipText(context: Context, tooltip: Balloon, stringRes: Int) {
        // The balloon's content view must contain a TextView with id tooltip_txt; if the lookup
        // returns null, assigning text throws.
        tooltip.getContentView().findViewById<TextView>(R.id.tooltip_txt).text = context.getString(stringRes)
    }
}
