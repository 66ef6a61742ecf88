/*
 * Shared helpers for the reminder scenes. One part inflates three reminder layouts from state
 * objects with an optional reveal animation; the other shows tooltips beside a view. The public
 * create functions only forward to private inflaters, which set the state variables on the binding
 * and start the layout's animation when asked. showReminderTooltip picks a balloon by screen
 * position on API 24 and above, and falls back to the API 23 tooltip below that.
 * showVerificationDialog opens a near-invisible dialog whose dismissal also dismisses a balloon
 * and toggles a checkbox.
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
import animation.startAnimation
import binding.BasicReminderBinding
import binding.FullReminderBinding
import binding.ReminderBinding
import com.patelshaadi.android.R
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.skydoves.balloon.Balloon
import state.AccessAwareState
import state.ConnectAwareState
import app.carousel.state.ContactAwareState
import app.carousel.state.ImageAwareState
import app.carousel.state.MembershipAwareState

/**
 *  Common utility methods for showing
 *  the reminder tooltip layout
 */
object TooltipLayoutUtils {

    /**
     * The caller builds both balloons, but only one is shown, chosen by the view's position.
     */
    fun showReminderTooltip(
        context: Context, view: View,
        layoutTipToolTop: Balloon,
        layoutTipToolBottom: Balloon
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // API 24 and above
            showTooltipBalloons(context, view, layoutTipToolTop, layoutTipToolBottom)
        } else {
            BalloonUtils.showToolTipForAPI23(
                context,
                R.string.tooltip_reminder,
                view,
                view
            ) // Below VERSION_CODES.N the API 23 tooltip is shown instead
        }
    }

    private fun showTooltipBalloons(
        context: Context,
        view: View,
        layoutTipToolTop: Balloon,
        layoutTipToolBottom: Balloon
    ) {
        // Both get the reminder text because which one appears depends on the position check
        // below.
        setTooltipMessage(context, layoutTipToolTop, R.string.tooltip_reminder)
        setTooltipMessage(context, layoutTipToolBottom, R.string.tooltip_reminder)

        val viewLocationCoordinates = BalloonUtils.getViewLocationCoordinates(view)
        // context must be an Activity, or this cast throws.
        val appBarHeight =
            BalloonUtils.getAppBarSizeAsPerDisplay(context as Activity)
        // Index 1 is the y position. At or above the bar height (for example y 100 with a 140
        // bar), the bottom balloon is shown with showAlignTop; otherwise the top balloon is shown
        // with showAlignBottom.
        if (viewLocationCoordinates[1] <= appBarHeight) {
            layoutTipToolBottom.showAlignTop(view, 0, 0)
            BalloonUtils.handleToolTipDismiss(
                context,
                layoutTipToolBottom
            )

        } else {
            layoutTipToolTop.showAlignBottom(view, 0, 0)
            BalloonUtils.handleToolTipDismiss(
                context,
                layoutTipToolTop
            )
        }
    }

     /**
     * Create the reminder binding
     *
     */
    fun <T: AccessAwareState> createFreeAccessBinding(
        context: Context,
        sceneRoot: ViewGroup,
        isFemale: Boolean,
        animateReveal: Boolean,
        state: T
    ): ReminderBinding {
        // Forwards its arguments unchanged; only this layout and the full one receive the female
        // flag.
        return inflateWithAnimation(context, sceneRoot, isFemale, animateReveal, state)
    }

    /**
     * Create the full reminder binding
     */
    fun <T> createFullBinding(
        context: Context,
        sceneRoot: ViewGroup,
        isFemale: Boolean,
        animateReveal: Boolean,
        state: T
    ): FullReminderBinding
            where T: ConnectAwareState, T: MembershipAwareState,
                  T: ImageAwareState, T: ContactAwareState {
        // T must meet all four state interfaces because the one object is bound to four separate
        // variables of the full layout.
        return inflateFullWithAnimation(context, sceneRoot, isFemale, animateReveal, state)
    }

    /**
     * Create the basic reminder binding
     */
    fun <T> createBasicBinding(
        context: Context,
        sceneRoot: ViewGroup,
        animateReveal: Boolean,
        state: T
    ): BasicReminderBinding
            where T: ConnectAwareState, T: MembershipAwareState, T: ImageAwareState {
        // Forwards unchanged; the basic layout takes no female flag and no contact state.
        return inflateWithOptionalAnimation(context, sceneRoot, animateReveal, state)
    }

    private fun <T: AccessAwareState> inflateWithAnimation(
        context: Context,
        sceneRoot: ViewGroup,
        isFemale: Boolean,
        animateReveal: Boolean,
        state: T
    ): ReminderBinding {
        // Inflated without attaching to sceneRoot; when requested, startAnimation runs on the
        // binding right after its variables are set.
        return ReminderBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            this.viewState = state
            this.isFemale = isFemale
            if (animateReveal) {
                startAnimation()
            }
        }
    }

    private fun <T> inflateFullWithAnimation(
        context: Context,
        sceneRoot: ViewGroup,
        isFemale: Boolean,
        animateReveal: Boolean,
        state: T
    ): FullReminderBinding
            where T: ConnectAwareState, T: MembershipAwareState,
                  T: ImageAwareState, T: ContactAwareState {
        // The same state object is assigned to all four variables, so each part of the layout
        // reads from one instance.
        return FullReminderBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            this.membershipState = state
            this.connectState = state
            this.contactState = state
            this.imageState = state
            this.isFemale = isFemale
            if (animateReveal) {
                startFullReminderAnimation()
            }
        }
    }

    private fun <T> inflateWithOptionalAnimation(
        context: Context,
        sceneRoot: ViewGroup,
        animateReveal: Boolean,
        state: T
    ): BasicReminderBinding
            where T: ConnectAwareState, T: MembershipAwareState, T: ImageAwareState {
        // Same as the full layout, minus the contact state and the female flag.
        return BasicReminderBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            this.membershipState = state
            this.connectState = state
            this.imageState = state
            if (animateReveal) {
                startBasicReminderAnimation()
            }
        }
    }

    fun showVerificationDialog(
        context:Context,
        layoutTipToolVerification: Balloon,
        checkbox: CheckBox
    ){
        // context must be an Activity, since its layoutInflater supplies the empty dialog view.
        AlertDialog.Builder(context, R.style.trans_dialog)
            .setView((context as Activity).layoutInflater.inflate(R.layout.dialog_empty_layout, null))
            .show()
            .apply {
                window?.setBackgroundDrawableResource(android.R.color.transparent)
                // A 1x1 transparent window keeps the dialog almost invisible while a touch outside
                // it still cancels it.
                window?.setLayout(1, 1)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    window?.statusBarColor = ContextCompat.getColor(context, R.color.transparent)
                }
                setCanceledOnTouchOutside(true)
                // Dismissal by any route closes the balloon and flips the checkbox, so a box that
                // was checked goes back to unchecked.
                setOnDismissListener { dialog ->
                    layoutTipToolVerification.dismiss()
                    checkbox.toggle()
                }
            }.show()
    }

    /**
     * The balloon's content view must contain a TextView with id tooltip_txt, or the cast throws.
     */
    private fun setTooltipMessage(context: Context, tooltipView: Balloon, stringId: Int) {
        (tooltipView.getContentView().findViewById(R.id.tooltip_txt) as TextView).text =
            context.getString(stringId)
    }

}
