package com.zalvara.android.utils.text

import android.graphics.Paint
import android.text.style.LineHeightSpan

/** Makes each line it covers [height] pixels tall, the text centred in it. */
class AbsoluteHeightSpan(private val height: Int) : LineHeightSpan {
    override fun chooseHeight(text: CharSequence, start: Int, end: Int, spanstartv: Int, lineHeight: Int, fm: Paint.FontMetricsInt) {
        val extra = height - (fm.descent - fm.ascent)
        fm.descent += extra / 2
        fm.ascent -= extra - extra / 2
        fm.top = fm.ascent
        fm.bottom = fm.descent
    }
}
