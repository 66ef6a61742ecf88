package com.zalvara.android.utils.text

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/** Moves the text it covers down by [size] pixels (up when negative). */
class CustomVerticalSpan(private val size: Float) : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        tp.baselineShift += size.toInt()
    }

    override fun updateMeasureState(tp: TextPaint) = updateDrawState(tp)
}
