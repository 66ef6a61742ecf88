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
    private val popup = PopupWindow(context)

    /** Inflates [layoutId] and puts [text] in its TextView android:id/text1, in [textColor]. */
    fun setLayoutResourceId(layoutId: Int, text: CharSequence, textColor: Int) = apply {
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

    fun show() {
        val anchor = anchor ?: return
        popup.contentView = content
        popup.width = if (matchParent) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        if (gravity == Gravity.TOP) {
            content?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            popup.showAsDropDown(anchor, 0, -anchor.height - (content?.measuredHeight ?: 0))
        } else {
            popup.showAsDropDown(anchor)
        }
    }
}
