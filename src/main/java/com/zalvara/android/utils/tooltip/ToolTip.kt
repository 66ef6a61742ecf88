package com.zalvara.android.utils.tooltip

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/** A tip shown in a popup next to the view it explains. */
class ToolTip(private val context: Context) {
    private var content: View? = null
    private var gravity = Gravity.BOTTOM
    private var anchor: View? = null
    private var matchParent = false
    private var marginLeft = 0
    private var marginRight = 0
    private val popup = PopupWindow(context)

    /** Inflates [layoutId] and puts [text] in its TextView android:id/text1, in [textColor]. */
    fun setLayoutResourceId(layoutId: Int, text: CharSequence?, textColor: Int = Color.WHITE) = apply {
        content = LayoutInflater.from(context).inflate(layoutId, null).also {
            it.findViewById<TextView>(android.R.id.text1)?.apply {
                this.text = text
                setTextColor(textColor)
            }
        }
    }

    fun setGravity(gravity: Int) = apply { this.gravity = gravity }

    fun setBackgroundColor(color: Int) = apply { content?.setBackgroundColor(color) }

    fun setLocationByAttachedView(view: View) = apply { anchor = view }

    /** Closes the tip on a touch outside it; [view] is where it belongs. */
    fun setTouchOutsideDismiss(dismiss: Boolean, view: View) = apply {
        popup.isOutsideTouchable = dismiss
        popup.isFocusable = dismiss
        anchor = anchor ?: view
    }

    fun setMatchParent(matchParent: Boolean) = apply { this.matchParent = matchParent }

    /** Colours the popup's own window frame as the payment screens do. */
    fun setStatusBarColorForPayment(color: String) = apply {
        popup.setBackgroundDrawable(ColorDrawable(runCatching { Color.parseColor(color) }.getOrDefault(Color.TRANSPARENT)))
    }

    fun setStatusBarColorTransparent() = apply { popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }

    /** Keeps the tip [left] dp off the screen's left edge and, when it spans the width, [right] dp off its right edge. */
    fun setMarginLeftAndRight(left: Int, right: Int) = apply {
        val density = context.resources.displayMetrics.density
        marginLeft = (left * density).toInt()
        marginRight = (right * density).toInt()
    }

    fun show() {
        val anchor = anchor ?: return
        popup.contentView = content
        val screenWidth = context.resources.displayMetrics.widthPixels
        popup.width = if (matchParent && marginLeft + marginRight > 0) screenWidth - marginLeft - marginRight
            else if (matchParent) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val anchorX = IntArray(2).also(anchor::getLocationOnScreen)[0]
        val xOff = if (marginLeft > 0) marginLeft - anchorX else 0
        if (gravity == Gravity.TOP) {
            content?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            popup.showAsDropDown(anchor, xOff, -anchor.height - (content?.measuredHeight ?: 0))
        } else {
            popup.showAsDropDown(anchor, xOff, 0)
        }
    }
}
