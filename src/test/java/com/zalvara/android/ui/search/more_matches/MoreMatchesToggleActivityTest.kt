package com.zalvara.android.ui.search.more_matches

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.di3.InjectorHolder
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoreMatchesToggleActivityTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun logIn(memberlogin: String) {
        // The backend maps the token to its member, for example "token-ZLV1001" to "ZLV1001", and
        // the same token is stored under the "abc" preference.
        backendRule.backend.sessions["token-$memberlogin"] = memberlogin
        PreferenceUtil.getInstance(app).apply {
            setPreference("abc", "token-$memberlogin")
            setPreference("memberlogin", memberlogin)
        }
    }

    private fun open(originalKey: String) = Robolectric.buildActivity(MoreMatchesToggleActivity::class.java,
        Intent(app, MoreMatchesToggleActivity::class.java).putExtra("original_search_key", originalKey)).setup().get()

    /** Taps the row and waits until the save and the reload of the matches list are done. */
    private fun tapToggle(activity: MoreMatchesToggleActivity) {
        activity.requireViewById<View>(R.id.most_preferred_layout).performClick()
        // Both conditions are needed: page 0 of matches must have a non-empty pageKey after the
        // reload, and the activity's toggle value must match the switch, which it does only once
        // the save is reflected.
        awaitMain { !activity.pageRepo.getPagingData(ProfileTypeConstants.matches, 0)?.pageKey.isNullOrEmpty() &&
            activity.mostPreferredToggle.value == activity.binding.mostPreferredSwitch.isChecked }
    }

    @Test
    fun switchingOnSavesTheSettingAndBackReportsTheNewSearchKey() {
        logIn("ZLV1001")
        val activity = open("matches")
        val switch = activity.requireViewById<SwitchCompat>(R.id.most_preferred_switch)
        assertFalse(switch.isChecked)

        tapToggle(activity)
        assertTrue(switch.isChecked)
        // Switching on adds the member to the backend's most-preferred set, and the stored
        // preference also turns on.
        assertEquals(setOf("ZLV1001"), backendRule.backend.mostPreferred)
        assertTrue(AppPreferenceHelper.getInstance(app).isMostPreferredEnabled())
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.most_preferred_hint).visibility)
        val list = InjectorHolder.injector.profileRepository.getProfileListPage("ZLV1001", false, ProfileTypeConstants.matches, false)
        // With the setting on, the reloaded matches list contains only Pune locations.
        assertEquals(listOf("Pune"), list.data!!.profiles!!.map { it.briefInfo.location }.distinct())

        activity.onBackPressed()
        // On back the activity reports result code 313, and for the original key "matches" the
        // updated key is "matches_most_preferred".
        assertEquals(313, shadowOf(activity).resultCode)
        assertEquals("matches_most_preferred", shadowOf(activity).resultIntent.getStringExtra("updated_search_key"))
    }

    @Test
    fun oneTapSavesOnceAndAnUnchangedKeyReturnsNothing() {
        logIn("ZLV1001")
        val activity = open("matches")
        tapToggle(activity)
        // The count is taken after the first tap, so the difference measured below belongs to the
        // second tap alone.
        val saves = backendRule.backend.requestCount
        tapToggle(activity)
        // One tap adds exactly two backend requests, and the second tap empties the most-preferred
        // set again.
        assertEquals(saves + 2, backendRule.backend.requestCount)
        assertEquals(emptySet<String>(), backendRule.backend.mostPreferred)

        activity.onBackPressed()
        // With the setting back at its starting value, back finishes the activity without setting
        // a result intent.
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).resultIntent)
    }
}
