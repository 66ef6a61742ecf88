package delay

import android.os.Handler
import android.os.Looper

object DelayUtils {

    /** Runs [block] on the main thread after [millis] ms. */
    fun runDelayed(millis: Long, block: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed(block, millis)
    }
}
