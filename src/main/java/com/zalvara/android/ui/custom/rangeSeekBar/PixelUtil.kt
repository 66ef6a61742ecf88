/*
 * Converts dp to pixels at the display's density and drops any fraction.
 */
package com.zalvara.android.ui.custom.rangeSeekBar

import android.content.Context
import android.util.TypedValue

object PixelUtil {
    fun dpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
}
