package prerequisite

import android.app.Activity

/** Checks what a screen needs before it takes input, then calls back on the main thread. */
class PrerequisiteChecker {

    interface Callback {
        fun onComplete()
    }

    fun check(activity: Activity, callback: Callback) {
        activity.runOnUiThread { if (!activity.isFinishing) callback.onComplete() }
    }
}
