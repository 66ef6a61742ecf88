/*
 * Checks RateUsAnalytics.buildParams, which turns a rating, an optional message and an optional
 * store action into a string map of analytics parameters, with the device fields read from the
 * Context when one is given. The test first fakes a connected LTE mobile network through
 * Robolectric's ConnectivityManager shadow. It then compares a 3.0 rating that has a message, a
 * 4.5 rating built with a null context, and a rating made with no active network.
 */
package com.zalvara.android.ui.rate_us

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class RateUsAnalyticsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aLowRatingCarriesTheMessageAHighOneTheActionTaken() {
        // A mobile network with subtype LTE is what the params below report as "4G".
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true,
            NetworkInfo.State.CONNECTED))
        val low = RateUsAnalytics.buildParams(app, 3.0f, "too slow", "play_store")
        // For 3.0 the message is "Rated 3.0 :" followed by the text with its space turned into
        // '+', and no action-taken key is added.
        assertEquals("Rated 3.0 :too+slow", low["message"])
        assertFalse("action-taken" in low)
        assertEquals(listOf("4G", "android"), listOf(low["connection-type"], low["os"]))
        assertEquals(app.packageManager.getPackageInfo(app.packageName, 0).versionName, low["appver"])

        // At 4.5 the text is dropped from the message, and with a null context the action,
        // operator and connection fields are empty strings while appver is left out.
        val high = RateUsAnalytics.buildParams(null, 4.5f, "ignored", null)
        assertEquals(mapOf("message" to "Rated 4.5", "action-taken" to "", "operator" to "", "connection-type" to ""),
            high.filterKeys { it in setOf("message", "action-taken", "operator", "connection-type") })
        assertFalse("appver" in high)

        // Removing the active network leaves connection-type empty rather than missing.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertEquals("", RateUsAnalytics.buildParams(app, 5f, null, null)["connection-type"])
    }
}
