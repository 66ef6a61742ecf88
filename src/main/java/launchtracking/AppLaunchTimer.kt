package launchtracking

import android.os.Process
import android.os.SystemClock

/** When the app's process started, for the launch-to-screen timings. */
object AppLaunchTimer {
    /** The process start as wall-clock milliseconds. */
    @JvmStatic
    fun getLaunchStartTime() = System.currentTimeMillis() - (SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime())
}
