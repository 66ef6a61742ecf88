/*
 * Tests NearMeMatchesFragment on a bare AppCompatActivity, with the fused location and settings
 * clients replaced by shadows, so report() can deliver a location. open() logs a member in, as the
 * more-matches tests do, and adds the fragment. The fragment then shows either a
 * NearMePrimingLayerFragment child or, for ZLV1002, the "location_permission_denied" sheet. Tests
 * step through permission results, a reported location, the round trip to app settings and the
 * device-location-off request. They read the stored location, the backend's recorded location and
 * the near_me_profiles text.
 */
package com.zalvara.android.ui.matches.revamp.nearme

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.feature.location_capture.LocationPermissionHelper
import com.zalvara.android.feature.location_capture.data.location_capture.repository.dao.model.LocationCapturePreference
import device.ShadowFusedLocationProviderClient
import device.ShadowSettingsClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFusedLocationProviderClient::class, ShadowSettingsClient::class])
class NearMeMatchesFragmentTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private val app = RuntimeEnvironment.getApplication()
    private val permissions = arrayOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
    private lateinit var screen: ActivityController<AppCompatActivity>
    private lateinit var fragment: NearMeMatchesFragment

    /**
     * Device location is on before each test; the off case switches it off itself.
     */
    @Before
    fun deviceLocationOn() = deviceLocation(true)

    private fun deviceLocation(on: Boolean) =
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(on)

    private fun open(memberlogin: String) {
        // The session token goes to the backend and into preferences, so both hold the same value.
        backendRule.backend.sessions["token-$memberlogin"] = memberlogin
        PreferenceUtil.getInstance(app).apply {
            setPreference("abc", "token-$memberlogin")
            setPreference("memberlogin", memberlogin)
        }
        AppPreferenceHelper.getInstance(app).setMemberInfo(MemberPreferenceEntry(memberlogin))
        screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        fragment = NearMeMatchesFragment()
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    /**
     * Null once the layer has been removed.
     */
    private fun layer() = fragment.childFragmentManager.fragments.filterIsInstance<NearMePrimingLayerFragment>().singleOrNull()

    /**
     * The sheet is found by tag; the nullable cast gives null when it is absent.
     */
    private fun deniedSheet() = fragment.childFragmentManager.findFragmentByTag("location_permission_denied")
        as LocationPermissionDeniedBottomSheetDialogFragment?

    private fun shownLayer(): NearMePrimingLayerFragment {
        // The content layout becomes visible once the layer is ready, so tests touch its buttons
        // only after this.
        val layer = layer()!!
        awaitMain { layer.mBinding.contentLayout.visibility == View.VISIBLE }
        return layer
    }

    /**
     * The listed names, one per line.
     */
    private fun listed() = fragment.requireView().findViewById<TextView>(R.id.near_me_profiles).text.toString()

    private fun deviceAt(lat: Double, lng: Double) = Location("fused").apply { latitude = lat; longitude = lng }

    @Test
    fun allowingLocationStoresItAndListsTheMatchesNearIt() {
        open("ZLV1001")
        val layer = shownLayer()
        // On showing, the layer asks for coarse and then fine location, in that order.
        assertEquals(permissions.toList(), shadowOf(screen.get()).lastRequestedPermission.requestedPermissions.toList())
        assertEquals(app.getString(R.string.allow_location_near_me), layer.mBinding.buttonPrimary.text.toString())
        // Showing the layer clears the new-user priming flag.
        assertEquals(false, AppPreferenceHelper.getInstance(app).showPrimingLayerForNewUser())

        layer.mBinding.buttonPrimary.performClick()
        // The grant is made in the shadow app, and the result is handed to the layer directly,
        // because Robolectric does not deliver it.
        shadowOf(app).grantPermissions(*permissions)
        layer.onRequestPermissionsResult(LocationPermissionHelper.PERMISSION_ID, permissions, intArrayOf(PERMISSION_GRANTED, PERMISSION_GRANTED))
        // Delivers a fix at these coordinates to the shadowed fused client.
        ShadowFusedLocationProviderClient.report(deviceAt(19.08, 72.88))

        awaitMain { listed().contains("Arjun N") }
        // The location is stored in preferences, sent to the backend, and the layer is then
        // removed.
        assertEquals(LocationCapturePreference.Location(19.08, 72.88),
            AppPreferenceHelper.getInstance(app).getLocationCaptureConfig().nearMeBasedLocation)
        assertEquals(19.08 to 72.88, backendRule.backend.nearMeLocations["ZLV1001"])
        // Two names are near these coordinates; the set ignores their order.
        assertEquals(setOf("Arjun N", "Sameer J"), listed().split("\n").toSet())
        assertNull(layer())
    }

    @Test
    fun withThePermissionGrantedTheLayerCapturesAtOnceAndStaysUntilTheMemberViewsTheMatches() {
        // With the permission already granted, the button text changes and the allow-access text
        // is gone.
        shadowOf(app).grantPermissions(*permissions)
        open("ZLV1001")
        val layer = shownLayer()
        assertEquals(app.getString(R.string.view_matches_in_near_me), layer.mBinding.buttonPrimary.text.toString())
        assertEquals(View.GONE, layer.mBinding.textViewAllowAccess.visibility)

        ShadowFusedLocationProviderClient.report(deviceAt(18.53, 73.85))
        awaitMain { listed() == "Rohan M" }
        assertEquals(18.53 to 73.85, backendRule.backend.nearMeLocations["ZLV1001"])
        // The layer stays after the matches are listed; only the button and a looper idle remove
        // it.
        assertNotNull(layer())
        layer.mBinding.buttonPrimary.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(layer())
    }

    @Test
    fun refusingLocationBringsUpTheSettingsSheetAndComingBackFromSettingsAsksAgain() {
        open("ZLV1001")
        val layer = shownLayer()
        // With a rationale to show and both permissions denied, the layer is removed, the denied
        // sheet takes its place, and no location reaches the backend.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true)
        layer.onRequestPermissionsResult(LocationPermissionHelper.PERMISSION_ID, permissions, intArrayOf(PERMISSION_DENIED, PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(layer())
        assertNull(backendRule.backend.nearMeLocations["ZLV1001"])

        // The allow button opens the app's details settings, with the package URI and the three
        // flags checked below.
        deniedSheet()!!.binding.allowButton.performClick()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)
        val outOfTheApp = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY
        // Only those three flags are checked; others may also be set.
        assertEquals(outOfTheApp, settings.flags and outOfTheApp)
        // Pausing and resuming stands in for coming back from settings: the sheet goes and the
        // layer shows again.
        screen.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(deniedSheet())
        shownLayer()
    }

    @Test
    fun aMemberWhoTurnedLocationMatchingOffGetsTheSheetInsteadOfTheLayerAndCanCloseIt() {
        // For ZLV1002 the denied sheet appears, and no layer is added.
        open("ZLV1002")
        awaitMain { deniedSheet() != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(layer())
        deniedSheet()!!.binding.cancelButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(deniedSheet())
        // Drains every started activity; none of them opens the settings screen.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS })
    }

    @Test
    fun withTheDeviceLocationOffCaptureAsksToTurnItOnAndCancelClosesTheLayer() {
        shadowOf(app).grantPermissions(*permissions)
        // The permission is granted but device location is off, so capture asks through an intent
        // sender.
        deviceLocation(false)
        open("ZLV1001")
        val layer = shownLayer()
        // The request is made after the layer shows, so the test waits for it; nothing reaches the
        // backend meanwhile.
        awaitMain { shadowOf(screen.get()).lastIntentSenderRequest != null }
        assertEquals(11202, shadowOf(screen.get()).lastIntentSenderRequest.requestCode)
        assertNull(backendRule.backend.nearMeLocations["ZLV1001"])

        // Cancel removes the layer and shows no denied sheet.
        layer.mBinding.buttonCancel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(layer())
        assertNull(deniedSheet())
    }
}
