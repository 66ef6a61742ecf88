/*
 * Tests services reached through the app injector against the rule's backend. It covers per-member
 * experiments from the config repository, and the photo blur flag MainActivity stores on start. It
 * also covers device updates checked against the session's member, event tracking for the
 * logged-in member, and tab counts fetched in one batch and kept for later reads.
 */
package app.di3

import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.network.soa_api.tracking.request.trackEvents.EventBody
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.app_update.AppAttributesData
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CoreServicesTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun experimentsOfTheMemberComeFromConfig() {
        val result = InjectorHolder.injector.configRepository.experiments("ZLV1001")
        assertEquals(Status.SUCCESS, result.status)
        assertEquals("C", result.data!!.data!!.experiments!!["CA000738"])
        // An unknown member gives an UNSUCCESSFUL result instead of throwing.
        assertEquals(Status.UNSUCCESSFUL, InjectorHolder.injector.configRepository.experiments("ZLV9999").status)
    }

    @Test
    fun mainScreenStoresThePhotoBlurConfigOnStart() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val prefs = AppPreferenceHelper.getInstance(app)
        // The flag is cleared first, so a later true can only come from MainActivity's start.
        prefs.setProfileLorreDorBlurStatus(false)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        awaitMain { prefs.profileLorreDorBlurStatus }
        assertTrue(prefs.profileLorreDorBlurStatus)
    }

    @Test
    fun deviceUpdateNeedsTheMembersSession() {
        backendRule.logIn("ZLV1002", "rohan.m@example.com", "Rohan@5678")
        // The token is read from preferences written by the login. The !! fails the test if none
        // was stored.
        val token = PreferenceUtil.getInstance(app).getPreference("abc")!!
        val device = AppAttributesData("9.17.3", "15", "Pixel")
        val client = InjectorHolder.injector.deviceApiClient
        assertEquals(Status.SUCCESS, client.updateDevice(token, "key", "ZLV1002", device).status)
        assertEquals("Pixel", backendRule.backend.devices.getValue("ZLV1002").get("deviceModel").asString)
        // The same session token used with a different member's id is refused.
        assertEquals(Status.UNSUCCESSFUL, client.updateDevice(token, "key", "ZLV1001", device).status)
    }

    @Test
    fun eventsAreTrackedForTheLoggedInMemberAndABlankLoginIsRefused() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val client = InjectorHolder.injector.eventTrackingClient
        val events = EventBody(listOf(mapOf("name" to "splash_login_click")))
        // A login of only whitespace gives ERROR, and nothing is recorded under the member.
        assertEquals(Status.ERROR, client.trackEvents(" ", events).status)
        assertNull(backendRule.backend.trackedEvents["ZLV1001"])
        assertEquals(1, client.trackEvents("ZLV1001", events).data!!.tracked)
        assertEquals("splash_login_click", backendRule.backend.trackedEvents.getValue("ZLV1001").single().get("name").asString)
    }

    @Test
    fun tabCountsComeInOneBatchAndAreKept() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val types = listOf(ProfileTypeConstants.received_inbox, ProfileTypeConstants.accepted_inbox,
            ProfileTypeConstants.near_me, ProfileTypeConstants.shortlisted)
        val counts = runBlocking { InjectorHolder.injector.countRepo.fetchCounts(types) }
        // Four tab types cost the backend one batch request.
        assertEquals(1, backendRule.backend.batchRequests)
        // Counts are keyed by type, and are mapped here in the order of types.
        assertEquals(listOf(1, 1, 0, 1), types.map { counts.getValue(it).count })
        // getCounts afterwards returns a map equal to the one fetchCounts produced.
        assertEquals(counts, InjectorHolder.injector.countRepo.getCounts(types))
    }
}
