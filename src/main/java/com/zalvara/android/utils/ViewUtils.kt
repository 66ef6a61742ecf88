package com.zalvara.android.utils

import android.os.Handler
import android.os.Looper
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

object ViewUtils {
    /** Runs [action] on the main thread after [delayMillis]. */
    fun postDelayed(delayMillis: Long, action: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed(action, delayMillis)
    }

    /** Makes [pager]'s page settle take [durationMillis], however far the page moves. */
    fun changePagerScroller(durationMillis: Int, pager: ViewPager) {
        val scroller = object : Scroller(pager.context) {
            override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) =
                super.startScroll(startX, startY, dx, dy, durationMillis)
        }
        ViewPager::class.java.getDeclaredField("mScroller").apply { isAccessible = true }.set(pager, scroller)
    }
}
