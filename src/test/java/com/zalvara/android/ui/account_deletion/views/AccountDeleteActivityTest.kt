/*
 * Walks the account deletion screen through its reasons with the backend held by backendRule. It
 * checks what is sent, what the member sees and where they land afterwards. choose clicks a
 * ListView row by position, click taps a view and shows checks whether a view is on screen.
 * deletedReason reads the reason and sub-reason that the backend stored for a login. The last test
 * checks ExitReasonMapper's reason pair for each state without the UI.
 */
package com.zalvara.android.ui.account_deletion.views

import account.deletion.state.DeleteHomeScreen
import account.deletion.state.ExitReasonMapper
import account.deletion.state.FoundFromElsewhere
import account.deletion.state.FoundFromZalvaraScreen
import account.deletion.state.LogoutState
import account.deletion.state.NonSeriousProfileScreen
import account.deletion.state.OtherReason
import account.deletion.state.TakeBreakScreen
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import app.di3.InjectorHolder
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.login.NewLoginActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountDeleteActivityTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * A getter, so each use reads the rule's backend at that moment.
     */
    private val backend get() = backendRule.backend

    private fun open() = Robolectric.buildActivity(AccountDeleteActivity::class.java).setup().get()

    private fun Activity.choose(list: Int, position: Int) =
        requireViewById<ListView>(list).performItemClick(null, position, position.toLong())

    private fun Activity.click(id: Int) = requireViewById<View>(id).performClick()

    private fun Activity.shows(id: Int) = requireViewById<View>(id).isShown

    private fun deletedReason(memberlogin: String) =
        backend.deletedAccounts.getValue(memberlogin).let { it.get("reason").asString to it.get("sub_reason").asString }

    @Test
    fun anUnhappyMemberDeletesTheAccountAndIsLoggedOut() {
        val token = backendRule.logIn("ZLV1002", "rohan.m@example.com", "Rohan@5678")
        val activity = open()
        // Next stays disabled until a reason is chosen.
        assertFalse(activity.requireViewById<View>(R.id.btn_next).isEnabled)
        activity.choose(R.id.lv_reasons, 2)
        activity.choose(R.id.lv_sub_reasons, 1)
        activity.click(R.id.btn_next)
        assertEquals("Delete your account? This cannot be undone.", activity.requireViewById<TextView>(R.id.tv_status).text.toString())
        activity.click(R.id.btn_submit)
        awaitMain { activity.isFinishing }
        // Reason row 2 with sub-reason row 1 is sent under these backend names.
        assertEquals("unsatisfactory_experience" to "unable_to_edit_profile", deletedReason("ZLV1002"))
        assertFalse("ZLV1002" in backend.members)
        assertEquals(NewLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Deletion clears the stored member login, and the old token then gets 401, so the session
        // also ended on the backend.
        assertNull(PreferenceUtil.getInstance(activity).getPreference("memberlogin"))
        // The URL is resolved against the app's Retrofit base URL, so this request goes to the
        // same backend the app uses.
        val photos = InjectorHolder.injector.getRetrofit().baseUrl().resolve("api/photos/ZLV1002")!!
        val answer = OkHttpClient().newCall(Request.Builder().url(photos).header("X-Access-Token", token).build()).execute()
        assertEquals(401, answer.code)
    }

    @Test
    fun aMemberWhoFoundAMatchHereTellsTheStoryKeptThroughACancelAndIsThanked() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val activity = open()
        activity.choose(R.id.lv_reasons, 1)
        activity.click(R.id.btn_next)
        activity.requireViewById<EditText>(R.id.et_partner_id).setText("ZLV1003")
        activity.requireViewById<EditText>(R.id.et_summary).setText("We met here")
        // Cancel followed by Next must keep the partner ID and summary typed earlier, because the
        // story submitted afterwards still carries both.
        activity.click(R.id.btn_cancel)
        activity.click(R.id.btn_next)
        activity.click(R.id.btn_submit)
        awaitMain { activity.shows(R.id.btn_close) }
        assertEquals("Your account is deleted. We wish you a happy life together!", activity.requireViewById<TextView>(R.id.tv_status).text.toString())
        val story = backend.deletedAccounts.getValue("ZLV1001")
        assertEquals(listOf("found_a_match", "found_from_zalvara", "ZLV1003", "We met here"),
            listOf("reason", "sub_reason", "partner_id", "summary").map { story.get(it).asString })
        // This path does not finish on its own; only Close ends the screen and opens login.
        assertFalse(activity.isFinishing)
        activity.click(R.id.btn_close)
        assertTrue(activity.isFinishing)
        assertEquals(NewLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRefusedDeletionCanBeRetriedOnceLoggedInAgain() {
        backendRule.logIn("ZLV1002", "rohan.m@example.com", "Rohan@5678")
        val activity = open()
        activity.choose(R.id.lv_reasons, 0)
        activity.click(R.id.btn_next)
        // With no sessions the backend refuses the delete call, and the screen shows its retry
        // state.
        backend.sessions.clear()
        activity.click(R.id.btn_delete_account)
        awaitMain { activity.shows(R.id.btn_retry) }
        assertEquals("Your account could not be deleted. Please try again.", activity.requireViewById<TextView>(R.id.tv_status).text.toString())
        assertTrue("ZLV1002" in backend.members)
        // A new login gives a valid session, so Retry succeeds, and the reason sent is still the
        // first one chosen.
        backendRule.logIn("ZLV1002", "rohan.m@example.com", "Rohan@5678")
        activity.click(R.id.btn_retry)
        awaitMain { activity.isFinishing }
        assertEquals("taking_break" to "", deletedReason("ZLV1002"))
    }

    @Test
    fun statesMapToTheReasonNamesTheBackendTakes() {
        val mapper = ExitReasonMapper()
        // Each state maps to a pair of reason and sub-reason; LogoutState shares found_a_match
        // with the two found states but has an empty sub-reason.
        val expected = mapOf(
            OtherReason to ("other_reason" to ""),
            TakeBreakScreen(canDelete = false) to ("taking_break" to ""),
            DeleteHomeScreen(isNRI = true) to ("page1" to ""),
            NonSeriousProfileScreen() to ("unsatisfactory_experience" to "nonserious_misuse"),
            FoundFromElsewhere to ("found_a_match" to "found_from_elsewhere"),
            FoundFromZalvaraScreen(photos = emptyList()) to ("found_a_match" to "found_from_zalvara"),
            LogoutState to ("found_a_match" to "")
        )
        expected.forEach { (state, names) -> assertEquals(names, mapper.getReason(state) to mapper.getSubReason(state)) }
    }
}
