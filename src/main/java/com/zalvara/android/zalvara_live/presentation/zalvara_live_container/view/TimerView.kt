/*
 * Draws a white arc from the top whose sweep follows an animator running from 1 to 0, so the ring
 * shrinks as time passes; starting again cancels the previous run.
 */
package com.zalvara.android.zalvara_live.presentation.zalvara_live_container.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

/** A ring that empties as a countdown runs. */
class TimerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 8f; color = Color.WHITE }
    private var shown = 0f
    private var animator: ValueAnimator? = null

    init {
        // FrameLayout skips onDraw by default; without this line the ring never appears.
        setWillNotDraw(false)
    }

    /** Empties the ring over [seconds]; none left when not positive. */
    fun startTimer(seconds: Long) {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(1f, 0f).setDuration(seconds.coerceAtLeast(0) * 1000).apply {
            addUpdateListener { shown = it.animatedValue as Float; invalidate() }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Inset by 4 px, half of the 8 px stroke, so the ring is not clipped at the view's edges.
        canvas.drawArc(4f, 4f, width - 4f, height - 4f, -90f, 360f * shown, false, paint)
    }
}
