/*
 * Tests actions reached from ProfileDetailActivity3: an action passed in the launch intent, the
 * toolbar options sheet, and the relationship CTA a premium member sees. Each test logs a member
 * in through the backend rule and builds the activity from an intent. The intent comes either from
 * tapping a My Matches row or from ProfileDetailIntentFactory with search extras. Each test then
 * polls the main looper until the backend's interest list or the views reach the expected state,
 * and only then asserts.
 */
package com.zalvara.android.ui.profile.detail

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.profile.detail.ProfileDetailIntentFactory
import backend.StandInBackend
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.ui.profile.card.v2.ProfileOptionBottomSheet
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.report_misuse.ReportMisuseActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ProfileDetailActivity3ActionsTest {

    /**
     * JUnit reads rules through public members, so the rule is exposed on its getter; the tests
     * inspect and mutate its backend's interests directly.
     */
    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * A getter rather than a stored value, so each read returns the application Robolectric
     * created for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Asha taps [name]'s row on her My Matches tab; the intent the row starts. */
    private fun tapOnMyMatches(name: String): Intent {
        // Both the backend login and the stored member info are set before the row is tapped,
        // because myMatchesRowIntent loads the list for whoever is signed in.
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(app).setMemberInfo(MemberPreferenceEntry("ZLV1001"))
        return myMatchesRowIntent(name)
    }

    /**
     * Each poll advances the paused main looper by 200 ms before checking, so work posted with a
     * delay up to that long runs between checks.
     */
    private fun await(done: () -> Boolean) = awaitMain {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        done()
    }

    @Test
    fun anActionPassedWithTheProfileRunsOnItsPage() {
        // ACCEPT is added to the row's own intent, so the page is expected to accept ZLV1002's
        // interest in ZLV1001 without any tap.
        val screen = Robolectric.buildActivity(ProfileDetailActivity3::class.java, tapOnMyMatches("Rohan M").putExtra("action", "ACCEPT")).setup().get()
        // single throws if that interest is missing or duplicated, so the wait also requires
        // exactly one such interest; once it is accepted, no pending action may remain stored for
        // ZLV1002.
        await { backendRule.backend.interests.single { it.from == "ZLV1002" && it.to == "ZLV1001" }.status == "accepted" }
        assertEquals("accepted", backendRule.backend.interests.single { it.from == "ZLV1002" && it.to == "ZLV1001" }.status)
        assertEquals(null, screen.pendingAction.getPendingAction("ZLV1002"))
    }

    @Test
    fun theToolbarOptionsOfferLabelledRowsAndReportOpensTheReportScreen() {
        val screen = Robolectric.buildActivity(ProfileDetailActivity3::class.java, tapOnMyMatches("Rohan M")).setup().get()
        // Waits until the current page holds ZLV1002's profile, so the options sheet is built for
        // that member and not for an empty page.
        await { screen.profilePagerFragment.getCurrentFragment()?.profile?.account?.memberlogin == "ZLV1002" }
        screen.findViewById<android.view.View>(R.id.options_button).performClick()
        await { screen.supportFragmentManager.fragments.any { it is ProfileOptionBottomSheet } }
        val rows = screen.supportFragmentManager.fragments.filterIsInstance<ProfileOptionBottomSheet>().single().binding.container
        // Reads every row label of the sheet in order; the expected list fixes both the count,
        // two, and that report comes first.
        val labels = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.text).text.toString() }
        assertEquals(listOf("Report profile", "Block him"), labels)

        // Row 0 is the report row by the order just asserted, and tapping it must start
        // ReportMisuseActivity for result.
        rows.getChildAt(0).performClick()
        await { shadowOf(screen).peekNextStartedActivityForResult() != null }
        assertEquals(ReportMisuseActivity::class.java.name, shadowOf(screen).nextStartedActivityForResult.intent.component!!.className)
    }

    /** Kabir, a premium member, finds Asha by her profile ID; her page's relationship CTA. */
    private fun kabirSearchesAsha(): View {
        backendRule.logIn("ZLV1003", "kabir.s@example.com", "Kabir@2468")
        AppPreferenceHelper.getInstance(app).setMemberInfo(MemberPreferenceEntry("ZLV1003", gender = "male", premiumStatus = "true"))
        val screen = Robolectric.buildActivity(ProfileDetailActivity3::class.java, ProfileDetailIntentFactory(app).createProfileDetailIntent()
            .putExtra("profile_type", ProfileTypeConstants.search_by_id.toString()).putExtra("static", true)
            .putExtra("profile_id", "ZLV1001").putStringArrayListExtra("profiles", arrayListOf("ZLV1001"))).setup().get()
        // The binding is read only after isBindingInitialized reports true, so ctaView is never
        // fetched from a page that has not yet built its views.
        await { screen.profilePagerFragment.getCurrentFragment()?.isBindingInitialized == true }
        return screen.profilePagerFragment.getCurrentFragment()!!.binding.ctaView
    }

    @Test
    fun aPremiumMembersPageTitlesAReceivedInvitationAndLabelsTheReminderOfOneJustSent() {
        // After the clear, the only interest is ZLV1001's pending one to ZLV1003, so the page
        // shows a received invitation: an accept button and the cta_pending_request message.
        backendRule.backend.interests.clear()
        backendRule.backend.interests.add(StandInBackend.Interest("ZLV1001", "ZLV1003", "pending"))
        val received = kabirSearchesAsha()
        await { received.findViewById<View>(R.id.btn_accept) != null }
        assertEquals(app.getString(R.string.cta_pending_request), received.findViewById<TextView>(R.id.txt_message).text.toString())

        // With no interests left, the page offers connect; tapping it must create ZLV1003's
        // pending interest in ZLV1001 and swap in a reminder button labelled cta_remind.
        backendRule.backend.interests.clear()
        val sent = kabirSearchesAsha()
        await { sent.findViewById<View>(R.id.btn_connect) != null }
        sent.findViewById<View>(R.id.btn_connect).performClick()
        await { sent.findViewById<View>(R.id.btn_remind) != null }
        assertEquals(app.getString(R.string.cta_remind), sent.findViewById<TextView>(R.id.btn_remind).text.toString())
        assertEquals("pending", backendRule.backend.interests.single { it.from == "ZLV1003" && it.to == "ZLV1001" }.status)
    }
}
