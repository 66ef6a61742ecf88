package setup

import android.app.Activity
import android.content.pm.ActivityInfo

/** Common window setup for the full-screen entry screens. */
object ActivitySetup {

    fun init(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
