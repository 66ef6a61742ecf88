/*
 * Logs the simple class name of each tracked screen under the Tracking tag.
 */
package screentracking

import android.app.Activity
import timber.log.Timber

object ScreenTracker {
    fun trackScreen(activity: Activity) {
        Timber.tag("Tracking").i("screen %s", activity.javaClass.simpleName)
    }
}
