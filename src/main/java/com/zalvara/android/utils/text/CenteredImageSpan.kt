/*
 * Draws an inline drawable centred on the text's vertical middle instead of its baseline, and
 * widens its slot by the padding.
 */
package com.zalvara.android.utils.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** An image in text, centred on the line's text, with [padding] pixels after it. */
class CenteredImageSpan(drawable: Drawable, private val padding: Int) : ImageSpan(drawable) {

    init {
        // A drawable without bounds gets its intrinsic size here, so that getSize and draw both
        // see that size.
        if (drawable.bounds.isEmpty) drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        super.getSize(paint, text, start, end, fm) + padding

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val image = drawable
        val metrics = paint.fontMetricsInt
        canvas.save()
        // Middle = baseline + (ascent + descent) / 2; e.g. y=100, ascent −40 and descent 10 give
        // 85, so a 20 px image starts at 75.
        canvas.translate(x, (y + (metrics.ascent + metrics.descent) / 2 - image.bounds.height() / 2).toFloat())
        image.draw(canvas)
        canvas.restore()
    }
}
