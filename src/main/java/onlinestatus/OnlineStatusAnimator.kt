/*
 * Draws a coloured circle as a TextView's start drawable. For the online case, it also returns an
 * endlessly repeating fade animator, which createOnlineAnimator builds but does not start.
 * applyStatus resets alpha to 1, so a fade left over from an earlier online animation does not dim
 * the grey or amber dot.
 */
package onlinestatus

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

/** The dot before a card's online line: green and pulsing while the member is online, grey when offline, amber otherwise. */
object OnlineStatusAnimator {

    /**
     * The dot is four times sizePx across, with a gap of twice sizePx before the text: sizePx 3
     * gives a 12 px circle and 6 px of padding.
     */
    private fun TextView.setDot(color: Int, sizePx: Int) {
        val dot = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
            setSize(sizePx * 4, sizePx * 4)
        }
        setCompoundDrawablesWithIntrinsicBounds(dot, null, null, null)
        compoundDrawablePadding = sizePx * 2
    }

    fun createOnlineAnimator(view: TextView, sizePx: Int): ValueAnimator {
        view.setDot(Color.rgb(0x2E, 0x9E, 0x5B), sizePx)
        // Fades the whole view, text and dot together, from full opacity to 40% over 800 ms and
        // back, forever.
        return ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.4f).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
    }

    fun applyStatus(view: TextView, offline: Boolean, sizePx: Int) {
        view.alpha = 1f
        // offline picks grey, and any other call here picks amber; green is set only by
        // createOnlineAnimator.
        view.setDot(if (offline) Color.GRAY else Color.rgb(0xF2, 0xA9, 0x00), sizePx)
    }
}
