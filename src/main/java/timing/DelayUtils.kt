package timing

import android.os.Handler
import android.os.Looper

object DelayUtils {
    /** Runs [block] on the main thread after [delayMillis]. */
    fun runDelayed(delayMillis: Long, block: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed(block, delayMillis)
    }
}
