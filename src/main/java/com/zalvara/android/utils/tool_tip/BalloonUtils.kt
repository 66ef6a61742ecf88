package com.zalvara.android.utils.tool_tip

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import com.patelshaadi.android.R
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.createBalloon
import com.zalvara.android.utils.tooltip.ToolTip

/** The app's tooltip balloons and where they go on screen. */
class BalloonUtils {
    companion object {
        /** Which side of the anchor the balloon's body sits on: TOP above it, BOTTOM below it. */
        enum class MainLayoutType { TOP, BOTTOM }

        /** A balloon [widthRatio] of the screen wide, its arrow shifted by the offsets (fractions of that width). */
        data class TooltipConfig(
            val widthRatio: Float,
            val mainLayoutType: MainLayoutType = MainLayoutType.TOP,
            val yOffsetPerCent: Float = 0f,
            val xOffsetPerCent: Float = 0f
        )

        /** A balloon for a long tip, its text in R.id.tooltip_txt (or the rows of [layout]). */
        fun getCustomBalloonForLargeText(context: Context, config: TooltipConfig, layout: Int = R.layout.layout_tooltip_large_text): Balloon = createBalloon(context) {
            setLayout(layout)
            setWidthRatio(config.widthRatio)
            setArrowOrientation(if (config.mainLayoutType == MainLayoutType.TOP) ArrowOrientation.BOTTOM else ArrowOrientation.TOP)
            setArrowPosition((0.5f + config.xOffsetPerCent).coerceIn(0f, 1f))
            setMarginTop((config.yOffsetPerCent * 100).toInt())
            setBackgroundColor(ContextCompat.getColor(context, R.color.colorTextPrimary))
            setDismissWhenTouchOutside(true)
        }

        fun getCustomBalloonForReminderTop(context: Context) = getCustomBalloonForLargeText(context, TooltipConfig(0.6f))

        fun getCustomBalloonForReminderBottom(context: Context) =
            getCustomBalloonForLargeText(context, TooltipConfig(0.6f, MainLayoutType.BOTTOM))

        fun getCustomBalloonForFreeAccessTopListing(context: Context) = getCustomBalloonForLargeText(context, TooltipConfig(0.74f))

        fun getCustomBalloonForFreeAccessBottomListing(context: Context) =
            getCustomBalloonForLargeText(context, TooltipConfig(0.74f, MainLayoutType.BOTTOM))

        /** A profile's verified proofs, up to four rows (R.id.tv_verification1…4), above the badge. */
        fun getCustomListBalloonForVerificationTop(context: Context) =
            getCustomBalloonForLargeText(context, TooltipConfig(0.6f), R.layout.layout_tooltip_verification_list)

        fun getCustomListBalloonForVerificationBottom(context: Context) =
            getCustomBalloonForLargeText(context, TooltipConfig(0.6f, MainLayoutType.BOTTOM), R.layout.layout_tooltip_verification_list)

        /** Why a card's expiring tag shows (R.id.tooltip_txt), with its got-it button (R.id.textView_got_it). */
        fun getCustomBalloonForExpiringProfileCardV2(context: Context) =
            getCustomBalloonForLargeText(context, TooltipConfig(0.74f, MainLayoutType.BOTTOM), R.layout.layout_tooltip_expiring)

        /** The box stays checked while [balloon] explains it; closing the balloon clears it. */
        fun handleToolTipDismiss(context: Context, balloon: Balloon, checkBox: CheckBox? = null) =
            balloon.setOnBalloonDismissListener { checkBox?.isChecked = false }

        /** The view's position on screen: [x, y]. */
        fun getViewLocationCoordinates(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }

        /** The height of the activity's action bar, from its theme. */
        fun getAppBarSizeAsPerDisplay(activity: Activity): Int {
            val value = TypedValue()
            return if (activity.theme.resolveAttribute(android.R.attr.actionBarSize, value, true))
                TypedValue.complexToDimensionPixelSize(value.data, activity.resources.displayMetrics) else 0
        }

        /** The plain popup tip of older devices, text [textRes], next to [anchor]; a touch outside [dismissView] closes it. */
        fun showToolTipForAPI23(context: Context, textRes: Int, anchor: View, dismissView: View) =
            ToolTip(context)
                .setLayoutResourceId(R.layout.layout_tooltip_send_interest, context.getString(textRes))
                .setLocationByAttachedView(anchor)
                .setTouchOutsideDismiss(true, dismissView)
                .show()
    }
}
