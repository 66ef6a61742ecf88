/*
 * Exercises the expiring-interest use case for member ZLV1001, who gets four pending interests
 * sent 8 to 15 days ago. The tests load the received_expiring list, accept all of it at the
 * backend, and read days left and expiring state per sender with an expiry of 14 days. They also
 * check that the coach mark sheet stops being offered once dismissed, and that activation follows
 * a cached server flag that is removed after being read.
 */
package com.zalvara.android.ui.inbox.expiring

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.di3.InjectorHolder
import androidcache.AndroidCacheRepository
import backend.StandInBackend.Interest
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.inbox.expiring.layers.ExpiringInterestCoachMarkBottomSheet
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants.received_expiring
import journey.EventJourney
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

@RunWith(RobolectricTestRunner::class)
class ExpiringInterestUseCaseTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    @Before
    fun logIn() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001", gender = "Female"))
        // Sent days ago: ZLV1004 12, ZLV1006 14, ZLV1007 8, ZLV1008 15.
        listOf("ZLV1004" to 12, "ZLV1006" to 14, "ZLV1007" to 8, "ZLV1008" to 15).forEach { (from, days) ->
            backendRule.backend.interests.add(Interest(from, "ZLV1001", "pending", sentDaysAgo = days))
        }
    }

    @Test
    fun acceptAllAcceptsEveryExpiringInterestOnBothSides() {
        val profiles = InjectorHolder.injector.getProfileDetailRepo()
        var loaded = false
        profiles.getProfilesLiveData(received_expiring).observeForever { loaded = loaded || it.data?.data?.isNotEmpty() == true }
        profiles.refresh(received_expiring)
        awaitMain { loaded }
        // ZLV1008, sent 15 days ago, is past the 14-day expiry and is left out of the expiring
        // list.
        assertEquals(setOf("ZLV1004", "ZLV1006", "ZLV1007"), runBlocking(Dispatchers.IO) { profiles.getProfileTypes(received_expiring) }.toSet())

        runBlocking { InjectorHolder.injector.getExpiringInterestUseCase().sendAcceptAll(EventJourney("inbox", "expiring"), "") }

        // ZLV1002 and ZLV1003 are not added in logIn, so their entries come from the backend's own
        // starting interests. Only the three expiring senders change to accepted, and ZLV1008
        // stays pending.
        val status = backendRule.backend.interests.filter { it.to == "ZLV1001" }.associate { it.from to it.status }
        assertEquals(mapOf("ZLV1002" to "pending", "ZLV1003" to "accepted", "ZLV1004" to "accepted", "ZLV1006" to "accepted",
            "ZLV1007" to "accepted", "ZLV1008" to "pending"), status)
    }

    @Test
    fun daysLeftAndExpiringStateFollowWhenTheInterestWasSent() {
        val useCase = InjectorHolder.injector.getExpiringInterestUseCase()
        val seen = runBlocking(Dispatchers.IO) {
            listOf("ZLV1002", "ZLV1007", "ZLV1004", "ZLV1006", "ZLV1008").associateWith {
                useCase.getExpiringDays(it) to useCase.isAlreadyExpiringInterest(it)
            }
        }
        // Days left is 14 minus days since sending, for example ZLV1007 at 8 days gives 6. ZLV1006
        // at 14 days gives 0 and still counts as expiring, while ZLV1008 at 15 gives 0 and no
        // longer does.
        assertEquals(mapOf("ZLV1002" to (14 to false), "ZLV1007" to (6 to true), "ZLV1004" to (2 to true), "ZLV1006" to (0 to true),
            "ZLV1008" to (0 to false)), seen)
        assertEquals(14, runBlocking(Dispatchers.IO) { useCase.getConfig().expiryDays })
    }

    @Test
    fun theCoachMarkShowsOnceUntilItIsDismissed() {
        val useCase = InjectorHolder.injector.getExpiringInterestUseCase()
        assertTrue(useCase.canShowExpiringCoachmark())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The use case's update method is passed as the dismissal callback, and 14 is the day
        // count shown on the sheet.
        ExpiringInterestCoachMarkBottomSheet.launch(useCase::updateExpiringCoachMarkShown, activity.supportFragmentManager, 14)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("foc_write_message") as ExpiringInterestCoachMarkBottomSheet
        assertEquals("14d", sheet.rootView.findViewById<TextView>(R.id.txtDaysText).text.toString())
        // Showing the sheet does not mark the coach mark as shown. Only dismissal does.
        assertTrue(useCase.canShowExpiringCoachmark())

        sheet.rootView.findViewById<TextView>(R.id.btn_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(sheet.isAdded)
        assertFalse(useCase.canShowExpiringCoachmark())
        // A second lookup through the injector also reports false.
        assertFalse(InjectorHolder.injector.getExpiringInterestUseCase().canShowExpiringCoachmark())
    }

    @Test
    fun expiringIsActivatedOnlyWhenTheServersCacheSaysSoAndTheFlagIsThenRenewed() {
        val preferences = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication())
        val useCase = InjectorHolder.injector.getExpiringInterestUseCase()
        // Optionally saves the flag into the Android cache, activates, and returns the use case's
        // ACTIVATED value together with the flag as still stored in preferences.
        fun activate(flag: String?): Pair<Any?, String?> {
            flag?.let { AndroidCacheRepository(preferences).save(mapOf("expiring_connects" to it)) }
            runBlocking { useCase.activateExpiring() }
            return useCase.repo.getCache().values[ExpiringCache.ACTIVATED.name] to preferences.getPreference("android_cache_expiring_connects")
        }
        // With no flag, nothing is activated or stored. "on" is neither activation nor removal, so
        // it stays. "false" is cleared without activating, and "true" activates and is cleared.
        assertEquals(null to null, activate(null))
        assertEquals(null to "on", activate("on"))
        assertEquals(null to null, activate("false"))
        assertEquals(true to null, activate("true"))
        assertNull(preferences.getPreference("android_cache_expiring_connects"))
    }
}
