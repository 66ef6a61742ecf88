package app.tracking

import app.di3.InjectorHolder
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.utils.tracking.snow_plow.Schema
import eventtracking.TrackingPayload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tracking.regpage.SnowplowRegPageTracker

@RunWith(RobolectricTestRunner::class)
class SnowplowTrackersTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * A getter, so each use reads the backend's current list.
     */
    private val collected get() = backendRule.backend.snowplowEvents

    // Each event is awaited before the next: every call builds a new tracker, which shuts down the one before.
    private fun awaitCollected(count: Int) {
        // Polls four times in a row, then sleeps briefly, so that a late extra event would be
        // counted before the exact-size check fails it.
        repeat(4) { awaitMain { synchronized(backendRule.backend) { collected.size >= count } } }
        Thread.sleep(300)
        assertEquals(count, collected.size)
    }

    @Test
    fun trackedEventsReachTheCollectorWithTheirOwnFieldsAndBannersNeedAMember() {
        val tracker = InjectorHolder.injector.analyticsTracker
        tracker.track(mapOf("event_type" to TrackableEvent.app_banner, "state" to "shown"))
        tracker.track(mapOf("event_type" to TrackableEvent.app_launch_to_destination, "name" to "DRLoaded", "duration" to 850L))
        awaitCollected(1)
        val launch = collected.last()
        assertEquals("iglu:com.zalvara/AppLaunchToDestination/jsonschema/2-0-0", launch.schema)
        assertEquals("DRLoaded", launch.data.get("name").asString)
        // Only the fields that the launch schema takes are sent: duration and memberlogin are
        // absent from the data.
        assertFalse(launch.data.has("duration") || launch.data.has("memberlogin"))

        // The reg-page tracker takes the event's user id from the payload's memberlogin.
        SnowplowRegPageTracker().track2(TrackingPayload(mapOf("memberlogin" to "ZLV1002", "page" to "basic_details")))
        awaitCollected(2)
        val regPage = collected.last()
        assertEquals("iglu:com.zalvara/reg_page_tracking/jsonschema/2-0-0", regPage.schema)
        assertEquals("ZLV1002", regPage.userId)
        assertEquals("basic_details", regPage.data.get("page").asString)

        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // Both a backend login and a stored member entry are set before the banner is tracked
        // again.
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001"))
        tracker.track(mapOf("event_type" to TrackableEvent.app_banner, "state" to "shown", "promo_name" to "festive"))
        awaitCollected(3)
        val banner = collected.last()
        assertEquals(Schema.app_banner_tracking, banner.schema)
        assertEquals("ZLV1001", banner.userId)
        assertEquals("festive", banner.data.get("promo_name").asString)
        // The event name and member id are added to the banner's data, while landing is not.
        assertEquals("app_banner", banner.data.get("event_name").asString)
        assertEquals("ZLV1001", banner.data.get("memberlogin").asString)
        assertFalse(banner.data.has("landing"))
        // The banner also reaches the backend's own event tracking, filed under the member's id.
        assertEquals("app_banner", backendRule.backend.trackedEvents.getValue("ZLV1001").single().get("event_type").asString)
    }
}
