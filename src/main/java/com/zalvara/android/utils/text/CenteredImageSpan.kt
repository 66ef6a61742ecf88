package com.zalvara.android.utils.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** An image centred on the text line it sits in, then moved down by [verticalAlignment] pixels. */
class CenteredImageSpan(drawable: Drawable, private val verticalAlignment: Int) : ImageSpan(drawable) {
    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val image = drawable
        val metrics = paint.fontMetricsInt
        canvas.save()
        canvas.translate(x, (y + (metrics.ascent + metrics.descent - image.bounds.height()) / 2 + verticalAlignment).toFloat())
        image.draw(canvas)
        canvas.restore()
    }
}
