/*
 * Shows the phone-verified sheet for a logged-in member and checks its message, the receivers'
 * pictures, the overflow counter, its tracked events and its close button. show() logs in, saves
 * member info, adds the fragment, waits until its message is filled and returns the sheet's view;
 * the assertions work only on that view. tracked() reads the events the backend recorded for a
 * member and keeps only this sheet's schema, and dismissed counts the calls to the close callback
 * passed to show().
 */
package com.zalvara.android.feature.phone_verify_gamification

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import backend.StandInBackend
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.feature.phone_verify_gamification.presentation.phone_verified.fragment.PhoneVerifiedFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PhoneVerifiedSheetTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private val backend get() = backendRule.backend
    /**
     * Incremented by the dismissal callback given to PhoneVerifiedFragment.show, so the tests can
     * count closes.
     */
    private var dismissed = 0

    private fun show(memberlogin: String, email: String, password: String, gender: String): View {
        backendRule.logIn(memberlogin, email, password)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The member info is saved before the fragment is shown, so it is already in place when
        // the sheet loads.
        AppPreferenceHelper.getInstance(activity).setMemberInfo(MemberPreferenceEntry(memberlogin, gender = gender))
        PhoneVerifiedFragment.show(activity.supportFragmentManager, "profile", { dismissed++ })
        // Running the pending transaction makes the fragment and its view exist before the tag
        // lookup.
        activity.supportFragmentManager.executePendingTransactions()
        val sheet = (activity.supportFragmentManager.findFragmentByTag("layer_phone_verified") as PhoneVerifiedFragment).requireView()
        awaitMain { sheet.text(R.id.tv_request_sent_message).isNotEmpty() }
        // Idling runs work posted after the message was set, so visibilities are settled before
        // they are read.
        ShadowLooper.idleMainLooper()
        return sheet
    }

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    /**
     * Gives one Boolean per id, in the order given.
     */
    private fun View.shown(vararg ids: Int) = ids.map { requireViewById<View>(it).visibility == View.VISIBLE }

    /**
     * orEmpty gives an empty list for a member with no recorded events.
     */
    private fun tracked(memberlogin: String) = backend.trackedEvents[memberlogin].orEmpty()
        .filter { it.get("schema").asString == "phone_verified_sheet" }.map { it.get("action").asString }

    @Test
    fun theSheetShowsWhoTheWaitingInterestWentToAndCloses() {
        val sheet = show("ZLV1002", "rohan.m@example.com", "Rohan@5678", "male")
        assertEquals("Your waiting interest has been sent.", sheet.text(R.id.tv_request_sent_message))
        // With a single waiting interest, only the first picture shows and the counter stays
        // hidden.
        assertEquals(listOf(true, false, false, false), sheet.shown(R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.container_count))
        awaitMain { tracked("ZLV1002").size == 2 }
        // Sorting makes the check independent of the order in which the two events reached the
        // backend.
        assertEquals(listOf("sheet_expanded", "profiles_viewed"), tracked("ZLV1002").sortedDescending())
        sheet.requireViewById<View>(R.id.btn_close).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, dismissed)
    }

    @Test
    fun threePhotosShowAndTheRestAreCounted() {
        // Photos are added to four of the receivers, with photo ids 900 to 903.
        listOf("ZLV1004", "ZLV1006", "ZLV1008", "ZLV1009").forEachIndexed { i, it -> backend.photos.getValue(it).add(StandInBackend.Photo(900 + i, ByteArray(0))) }
        // Five pending interests from this member, so the sheet has more receivers than picture
        // slots.
        listOf("ZLV1004", "ZLV1006", "ZLV1007", "ZLV1008", "ZLV1009").forEach { backend.interests.add(StandInBackend.Interest("ZLV1001", it, "pending")) }
        val sheet = show("ZLV1001", "asha.k@example.com", "Asha@1234", "female")
        assertEquals("Your waiting interests have been sent.", sheet.text(R.id.tv_request_sent_message))
        // All three picture slots and the counter are visible once there are enough receivers.
        assertEquals(listOf(true, true, true, true), sheet.shown(R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.container_count))
        assertEquals("+1", sheet.text(R.id.tv_count))
    }
}
