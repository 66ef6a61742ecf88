package com.zalvara.android.utils.extensions

import android.content.res.Resources
import kotlin.math.roundToInt

/** [dp] in pixels at the screen's density. */
fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
