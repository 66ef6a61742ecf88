package com.zalvara.android.ui.inbox.received.revamp.v1

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di3.InjectorHolder
import com.justadeveloper96.helpers.arch.Status
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.ui.inbox.received.revamp.INBOX_SCREEN
import com.zalvara.android.ui.inbox.received.switcher.SwitcherListingStackFragment
import com.zalvara.android.ui.inbox.stack.StackInboxFragment
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.matches.revamp.ProfileListContainerFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.report_misuse.ReportMisuseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

@RunWith(RobolectricTestRunner::class)
class MultiInboxListingFragmentTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * Set by open and read by the report test to inspect activities started for a result.
     * receivedTab does not set it.
     */
    private lateinit var activity: AppCompatActivity

    /** Asha logged in, her [screen] listing of [type] hosted with the arguments the invitations tab's pager gives it. */
    private fun open(screen: INBOX_SCREEN, type: ProfileTypeConstants): MultiInboxListingFragment {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001", premiumStatus = "false"))
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The fragment reads its screen and profile types from these argument keys. The types go
        // in as a one-element list of enum names.
        val fragment = MultiInboxListingFragment().apply { arguments = Bundle().apply {
            putString("inbox_screen", screen.name)
            putStringArrayList("profile_types", arrayListOf(type.name))
        } }
        // commitNow adds the fragment synchronously, so requireView works as soon as this returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Looked up afresh on each call from the fragment's current view.
     */
    private fun list(fragment: MultiInboxListingFragment) = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)

    /** The names on [fragment]'s cards once they are [expected]. */
    private fun names(fragment: MultiInboxListingFragment, expected: Set<String>): Set<String> {
        val list = list(fragment)
        // Rows without a name TextView, such as the head and message rows, drop out through
        // mapNotNull.
        fun shown() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.txt_card_name)?.text?.toString() }.toSet()
        // On every check the list is measured and laid out into a 1080-by-20000 area, which is
        // tall enough that the rows under test are attached and bound. A fresh read is returned so
        // the caller's assertion shows the actual names on a mismatch.
        awaitMain { list.measure(0, 0); list.layout(0, 0, 1080, 20000); shown() == expected }
        return shown()
    }

    /**
     * Returns the view with that id from the first attached row that holds it. first throws if no
     * row has it, so callers lay the list out beforehand.
     */
    private fun row(fragment: MultiInboxListingFragment, id: Int): View = list(fragment).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(id) != null }.findViewById(id)
    }

    /** The message row's text in [fragment]'s list once it is [expected]. */
    private fun message(fragment: MultiInboxListingFragment, expected: String): String? {
        val list = list(fragment)
        // Only the first row holding a messageView counts. The result is null when no such row is
        // attached.
        fun shown() = (0 until list.childCount).firstNotNullOfOrNull { list.getChildAt(it).findViewById<TextView>(R.id.messageView) }?.text?.toString()
        awaitMain { list.measure(0, 0); list.layout(0, 0, 1080, 20000); shown() == expected }
        return shown()
    }

    /** The received listing of the invitations tab, as the member reaches it from the bottom bar after logging in. */
    private fun receivedTab(): Pair<SwitcherListingStackFragment, MultiInboxListingFragment> {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001", premiumStatus = "false"))
        // The full main activity is built so the invitations tab is created as it is in the app,
        // then selected through the bottom navigation.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.tab_invitations
        // The invitations tab is found by its fragment tag. The switcher inside it appears later,
        // so the wait checks that the switcher's first child fragment has a view.
        val invitations = main.supportFragmentManager.findFragmentByTag("tab_2") as ProfileListContainerFragment
        fun switcher() = invitations.childFragmentManager.fragments.filterIsInstance<SwitcherListingStackFragment>().firstOrNull()
        awaitMain { switcher()?.childFragmentManager?.fragments?.firstOrNull()?.view != null }
        // The switcher must hold exactly one child, the received listing. single throws otherwise.
        return switcher()!! to switcher()!!.childFragmentManager.fragments.single() as MultiInboxListingFragment
    }

    @Test
    fun theInvitationsTabListsWhoWroteAndItsFiltersAndStackRowWork() {
        // Setting ZLV1003's interest to pending makes it a second received invitation. That gives
        // the two names and the 2 members count asserted below.
        backendRule.backend.interests.single { it.from == "ZLV1003" }.status = "pending"
        val (switcher, received) = receivedTab()

        assertEquals(setOf("Rohan M", "ZLV1003"), names(received, setOf("Rohan M", "ZLV1003")))
        assertEquals("2 members", (row(received, R.id.txt_inbox_count) as TextView).text.toString())
        // The filter button sits in the head row. Its dialog's second entry, index 1, is Premium,
        // and choosing it leaves only ZLV1003 on the list.
        row(received, R.id.btn_inbox_filter).performClick()
        awaitMain { ShadowDialog.getLatestDialog() != null }
        val filters = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Premium", filters.listView.adapter.getItem(1).toString())
        filters.listView.performItemClick(null, 1, 0)
        assertEquals(setOf("ZLV1003"), names(received, setOf("ZLV1003")))
        // With the filter applied, the message row names the filtered group instead of all
        // requests.
        assertEquals("You’ve viewed all Requests from \nPremium Members", message(received, "You’ve viewed all Requests from \nPremium Members"))

        // The stack button in the head row swaps the switcher's child listing for the stack
        // fragment.
        row(received, R.id.btn_inbox_qr).performClick()
        awaitMain { switcher.childFragmentManager.fragments.singleOrNull() is StackInboxFragment }
        assertTrue(switcher.childFragmentManager.fragments.single() is StackInboxFragment)
    }

    @Test
    fun anInvitationSentWithAMessageShowsTheMessageOnItsCard() {
        val arjun = backendRule.logIn("ZLV1006", "arjun@example.com", "Pass@1006")
        OkHttpClient().newCall(Request.Builder().header("X-Access-Token", arjun)
            .url(InjectorHolder.injector.getRetrofit().baseUrl().resolve("api/relationship/ZLV1006/ZLV1001/connect")!!)
            .post("""{"message":"Hello Asha, I am from Mumbai too"}""".toRequestBody()).build()).execute().close()
        val (_, received) = receivedTab()
        names(received, setOf("Rohan M", "Arjun N"))

        val list = list(received)
        // Finds the message TextView on the card whose name matches the sender ZLV1006's card, or
        // null while that card is not attached.
        fun message() = (0 until list.childCount).map(list::getChildAt)
            .firstOrNull { it.findViewById<TextView>(R.id.txt_card_name)?.text?.toString() == "Arjun N" }?.findViewById<TextView>(R.id.txt_card_message)
        // The wait targets the message view becoming visible. The text is read only after that.
        awaitMain { list.measure(0, 0); list.layout(0, 0, 1080, 20000); message()?.visibility == View.VISIBLE }
        assertEquals("Hello Asha, I am from Mumbai too", message()!!.text.toString())
    }

    @Test
    fun anEmptyFilterSaysSoAndItsActionListsEveryInvitationAgain() {
        val (_, received) = receivedTab()
        // Without the pending ZLV1003 fixture only one sender is listed, so the Premium filter at
        // index 1 empties the list.
        assertEquals(setOf("Rohan M"), names(received, setOf("Rohan M")))
        row(received, R.id.btn_inbox_filter).performClick()
        awaitMain { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 0)

        val empty = "You do not have any Requests\nfrom Premium Members."
        assertEquals(empty, message(received, empty))
        // The action in the empty message row clears the filter and brings the single sender back.
        row(received, R.id.actionView).performClick()
        assertEquals(setOf("Rohan M"), names(received, setOf("Rohan M")))
    }

    @Test
    fun anEmptyListingHidesTheListAndKeepsTheSpinner() {
        // No interests are prepared for the deleted screen, and the test expects zero items.
        val deleted = open(INBOX_SCREEN.DELETED, ProfileTypeConstants.deleted_inbox)
        // Each check advances the main looper by 200 ms, letting delayed work run until the list
        // becomes hidden.
        awaitMain { ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); list(deleted).visibility == View.GONE }

        assertEquals(0, list(deleted).adapter!!.itemCount)
        assertEquals(View.GONE, list(deleted).visibility)
        // The swipe-refresh spinner is expected to stay on even though the listing is empty.
        assertTrue(deleted.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing)
    }

    @Test
    fun blockingWithAReportFromACardOpensTheReportTakesTheMemberOffTheListAndSendsTheReport() {
        backendRule.backend.interests.single { it.from == "ZLV1003" }.status = "pending"
        val received = open(INBOX_SCREEN.RECEIVED, ProfileTypeConstants.received_inbox)
        names(received, setOf("Rohan M", "ZLV1003"))
        // The ZLV1002 sender's card is picked by its name among the children cast to
        // InboxListCardView. Other row types cast to null and are skipped.
        val rohan = list(received).let { list -> (0 until list.childCount).map { list.getChildAt(it) as? InboxListCardView }.first { it?.findViewById<TextView>(R.id.txt_card_name)?.text?.toString() == "Rohan M" }!! }
        awaitMain { rohan.findViewById<View>(R.id.btn_accept) != null }

        rohan.binding.menuAnchor.performClick()
        awaitMain { ShadowPopupMenu.getLatestPopupMenu() != null }
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        // Menu item 2 is the block entry. Ticking the report checkbox in its dialog before
        // confirming makes confirmation start the report screen for a result.
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).onMenuItemClickListener.onMenuItemClick(menu.getItem(2))
        val block = ShadowDialog.getLatestDialog() as AlertDialog
        block.findViewById<CheckBox>(R.id.chk_report_misuse)!!.isChecked = true
        block.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { shadowOf(activity).peekNextStartedActivityForResult() != null }

        val report = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ReportMisuseActivity::class.java.name, report.component!!.className)
        // The blocked sender leaves the list as soon as the report screen starts, before any
        // report result arrives.
        assertEquals(setOf("ZLV1003"), names(received, setOf("ZLV1003")))
        // Returning a result with a category is what sends the report. The backend records the
        // reporter, the reported member and the category.
        shadowOf(activity).receiveResult(report, 111, Intent().putExtra("category", "Fake profile"))
        // The reports list is read while holding the backend object's lock, both in the wait and
        // in the assertion.
        awaitMain { synchronized(backendRule.backend) { backendRule.backend.reports.isNotEmpty() } }
        assertEquals(listOf(Triple("ZLV1001", "ZLV1002", "Fake profile")), synchronized(backendRule.backend) { backendRule.backend.reports.toList() })
    }

    @Test
    fun inTheExpiringExperimentTheInvitationsTabHasItsExpiredTab() {
        @Suppress("UNCHECKED_CAST")
        (backendRule.backend.members.getValue("ZLV1001").experiments as MutableMap<String, String>)["expiring_interest"] = "B"
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // The app's start logs in again and stores the member's experiments.
        val login = InjectorHolder.injector.authRepository.ensureAuthLive()
        // The main activity is built only after that login succeeds, so the tabs are created with
        // the experiment already stored.
        awaitMain { login.value?.status == Status.SUCCESS }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.tab_invitations
        val tabs = (main.supportFragmentManager.findFragmentByTag("tab_2") as ProfileListContainerFragment).binding.tabs
        // Tabs are added later, so the wait needs at least one. The check accepts any tab title
        // that starts with Expired, whatever follows.
        awaitMain { tabs.tabCount > 0 }
        assertTrue((0 until tabs.tabCount).any { tabs.getTabAt(it)!!.text.toString().startsWith("Expired") })
    }
}
