/*
 * Creates one plain activity and one TrackedActivity under Robolectric, with a member logged in.
 * It checks that only the tracked screen sends an event, of type screen_tracking, kind CREATED and
 * named after its class. The tracked screen is run through pause, stop and destroy, and single()
 * then shows that those later steps add no further event.
 */
package app.tracking2

import android.app.Activity
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ActivityScreenTrackerTest {

    class TrackedScreen : Activity(), TrackedActivity
    class PlainScreen : Activity()

    @get:Rule
    val backendRule = StandInBackendRule()

    @Test
    fun onlyTrackedScreensReachEventTrackingWhenCreated() {
        // Robolectric made the application before the rule dropped the last test's preference
        // singletons, so it starts again as a new process would.
        RuntimeEnvironment.getApplication().onCreate()
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        Robolectric.buildActivity(PlainScreen::class.java).setup()
        Robolectric.buildActivity(TrackedScreen::class.java).setup().pause().stop().destroy()
        /**
         * Polls four times and then sleeps, so that any extra late event would be present when
         * single() runs.
         */
        repeat(4) { awaitMain { synchronized(backendRule.backend) { backendRule.backend.trackedEvents["ZLV1001"] != null } } }
        Thread.sleep(200)
        val event = backendRule.backend.trackedEvents.getValue("ZLV1001").single()
        assertEquals("screen_tracking", event.get("event_type").asString)
        assertEquals("CREATED", event.get("type").asString)
        assertEquals("TrackedScreen", event.get("name").asString)
    }
}
