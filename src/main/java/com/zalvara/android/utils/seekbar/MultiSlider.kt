/*
 * Draws a two-thumb range slider and drags whichever thumb suits a touch to the touched value.
 * Thumb.setValue clamps against min, max and the other thumb before redrawing and notifying;
 * setMin and setMax write thumb values directly, with no such check and no notification.
 */
package com.zalvara.android.utils.seekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * A slider with two thumbs on one range, the lower never passing the upper: the search form's age and height
 * ranges. A thumb is dragged to a value, or set; either way the listener hears the new value.
 */
class MultiSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun interface OnThumbValueChangeListener {
        fun onValueChanged(multiSlider: MultiSlider, thumb: Thumb, thumbIndex: Int, value: Int)
    }

    inner class Thumb(private val index: Int, var value: Int) {
        fun setValue(newValue: Int, notify: Boolean) {
            // E.g. min 18, max 70, stepsApart 2, upper at 30: the lower thumb may take 18..28, so
            // 29 becomes 28.
            val low = if (index == 0) min else thumbs[0].value + stepsApart
            val high = if (index == 0) thumbs[1].value - stepsApart else max
            // maxOf keeps coerceIn from throwing if the range inverts; the value then settles at
            // low.
            value = newValue.coerceIn(low, maxOf(low, high))
            invalidate()
            if (notify) listener?.onValueChanged(this@MultiSlider, this, index, value)
        }
    }

    private var min = 0
    private var max = 100
    private var stepsApart = 0
    /**
     * Index 0 is the lower thumb, index 1 the upper.
     */
    private val thumbs = listOf(Thumb(0, min), Thumb(1, max))
    private var listener: OnThumbValueChangeListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY; strokeWidth = 6f }

    fun setOnThumbValueChangeListener(listener: OnThumbValueChangeListener) {
        this.listener = listener
    }

    fun getThumb(index: Int): Thumb = thumbs[index]

    fun setMin(min: Int, extendThumbs: Boolean) {
        this.min = min
        if (extendThumbs || thumbs[0].value < min) thumbs[0].value = min
        invalidate()
    }

    fun setMax(max: Int, extendThumbs: Boolean) {
        this.max = max
        if (extendThumbs || thumbs[1].value > max) thumbs[1].value = max
        invalidate()
    }

    fun setStepsThumbsApart(steps: Int) {
        stepsApart = steps
    }

    /**
     * coerceAtLeast(1) avoids dividing by zero when min equals max; e.g. 0..100 over 200 px of
     * track after 10 px left padding puts 50 at x 110.
     */
    private fun xOf(value: Int) = paddingLeft + (width - paddingLeft - paddingRight) * (value - min).toFloat() / (max - min).coerceAtLeast(1)

    private fun valueAt(x: Float) =
        min + ((x - paddingLeft) / (width - paddingLeft - paddingRight).coerceAtLeast(1) * (max - min)).toInt()

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        canvas.drawLine(xOf(min), y, xOf(max), y, paint)
        thumbs.forEach { canvas.drawCircle(xOf(it.value), y, height / 3f, paint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val value = valueAt(event.x)
        // Coinciding thumbs: a touch above them takes the upper, so they can part; otherwise the
        // nearest wins, the lower on a tie.
        val thumb = if (thumbs[0].value == thumbs[1].value && value > thumbs[1].value) thumbs[1]
        else thumbs.minByOrNull { abs(it.value - value) }!!
        thumb.setValue(value, true)
        return true
    }
}
