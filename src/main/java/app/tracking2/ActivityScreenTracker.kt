/*
 * Reports one screen-tracking event each time an activity that implements TrackedActivity is
 * created. The other lifecycle callbacks do nothing. Events are sent only if an instance is
 * registered with the Application as its lifecycle callbacks.
 */
package app.tracking2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.tracking.AnalyticsTracker
import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.tracking.trackers.framework.ScreenTrackType

class ActivityScreenTracker(private val tracker: AnalyticsTracker):Application.ActivityLifecycleCallbacks {


    private fun trackScreen(activity: Activity,type: ScreenTrackType){
        try {
            // The name comes from the runtime class of the activity, not from anything
            // TrackedActivity declares.
            val screenName = activity.javaClass.simpleName

            // For example, a created activity class named MainActivity sends a name of
            // "MainActivity" and the CREATED value as type.
            val parms = mapOf("event_type" to TrackableEvent.screen_tracking, "type" to type.toString(),"name" to screenName)
            tracker.track(parms)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }


    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        if(activity is TrackedActivity)trackScreen(activity, ScreenTrackType.CREATED)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
