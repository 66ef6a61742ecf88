package com.zalvara.android.ui.inbox.received.revamp.v2

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.StandInBackend
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.ui.inbox.phonebook.PhoneBookFragment
import com.zalvara.android.ui.inbox.received.revamp.INBOX_SCREEN
import com.zalvara.android.ui.inbox.received.switcher.SwitcherListingStackFragment
import com.zalvara.android.ui.inbox.request.RequestInboxFragment
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.matches.revamp.ProfileListContainerFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalvara.android.ui.report_misuse.ReportMisuseActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MultiInboxListingFragmentV2Test {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * A getter, so each read goes through the rule's current backend.
     */
    private val backend get() = backendRule.backend

    /** Asha logged in, [tab] hosted in an activity as the invitations tab hosts it. */
    private fun open(tab: Fragment): Fragment {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001", premiumStatus = "false"))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return tab
    }

    /**
     * Only the screen name goes into the arguments, under the inbox_screen key.
     */
    private fun listing(screen: INBOX_SCREEN) = MultiInboxListingFragmentV2().apply {
        arguments = Bundle().apply { putString("inbox_screen", screen.name) }
    }

    /** The names [fragment]'s list shows once they are [expected], or its empty text when none are expected. */
    private fun shown(fragment: Fragment, expected: List<String>): List<String> {
        val view = fragment.requireView()
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        val empty = view.findViewById<TextView>(R.id.emptyView)
        fun names() = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.txt_card_name)?.text?.toString() }
        awaitMain {
            list.measure(0, 0); list.layout(0, 0, 1080, 20000)
            // An empty expectation waits for the empty view instead of names. The result is then
            // the empty text as a one-element list, so callers assert messages and names the same
            // way.
            if (expected.isEmpty()) empty.visibility == View.VISIBLE else names().toSet() == expected.toSet()
        }
        return if (empty.visibility == View.VISIBLE) listOf(empty.text.toString()) else names()
    }

    /** The [id] button of the CTA on the card at [position], once the card's relationship has loaded. */
    private fun cta(fragment: Fragment, position: Int, id: Int): View {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The position counts only V2 card views, so head, message and end rows do not shift the
        // index. getOrNull keeps the wait from throwing while cards are missing.
        fun card() = (0 until list.childCount).map(list::getChildAt).filterIsInstance<InboxListCardViewV2>().getOrNull(position)
        // The wait is on the button itself, because it appears only once the card's relationship
        // has loaded.
        awaitMain { card()?.findViewById<View>(id) != null }
        return card()!!.findViewById(id)
    }

    /** Rohan's card on Asha's received list, once answerable, with its menu's row [row] (reading [title]) tapped. */
    private fun rohansMenuRow(row: Int, title: String): Fragment {
        val received = listing(INBOX_SCREEN.RECEIVED)
        assertEquals(listOf("Rohan M"), shown(open(received), listOf("Rohan M")))
        // Waiting for the accept button makes sure the card has loaded before its menu is used.
        cta(received, 0, R.id.btn_accept)
        menuRow(received, row, title)
        return received
    }

    /** The first card's menu on [fragment], opened once its row [row] reads [title], with that row tapped. */
    private fun menuRow(fragment: Fragment, row: Int, title: String) {
        awaitMain {
            // The drop-down is clicked again on each check until the latest popup's row reads the
            // title, so a popup showing other rows is simply reopened.
            cta(fragment, 0, R.id.drop_down_options).performClick()
            ShadowPopupMenu.getLatestPopupMenu()?.menu?.getItem(row)?.title?.toString() == title
        }
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        assertEquals(title, menu.menu.getItem(row).title.toString())
        // The row is chosen through the shadow's click listener, not by tapping the popup.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(row))
    }

    /** The member pulls [fragment]'s list down to load it again. */
    private fun pull(fragment: Fragment) {
        val swipe = fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun answeringFromTheReceivedTabMovesTheMemberToAcceptedOrDeleted() {
        // ZLV1006 sends a second pending invitation, so the received list holds two cards.
        backend.interests.add(StandInBackend.Interest("ZLV1006", "ZLV1001", "pending"))
        val received = (open(SwitcherListingStackFragment.newInstance()) as SwitcherListingStackFragment)
            .childFragmentManager.fragments.single()
        val host = received.requireActivity().supportFragmentManager
        val accepted = listing(INBOX_SCREEN.ACCEPTED)
        val deleted = listing(INBOX_SCREEN.DELETED)
        host.beginTransaction().add(android.R.id.content, accepted).add(android.R.id.content, deleted).commitNow()
        assertEquals(listOf("ZLV1003"), shown(accepted, listOf("ZLV1003")))
        assertEquals(listOf("No deleted invitations"), shown(deleted, emptyList()))
        // Capping both side listings at STARTED holds them below resumed while the received cards
        // are answered. Raising them back to RESUMED further down is when they are expected to
        // show the moved members.
        host.beginTransaction().setMaxLifecycle(accepted, Lifecycle.State.STARTED).setMaxLifecycle(deleted, Lifecycle.State.STARTED).commitNow()

        assertEquals(listOf("Rohan M", "Arjun N"), shown(received, listOf("Rohan M", "Arjun N")))
        val list = received.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Once both cards are listed, the message row reads that all invitations have been viewed.
        assertEquals("You have viewed all Invitations", (0 until list.childCount).firstNotNullOf { list.getChildAt(it).findViewById<TextView>(R.id.messageView) }.text.toString())
        cta(received, 0, R.id.btn_accept).performClick()
        // The write button on the first card confirms the accept landed before the second card is
        // declined.
        cta(received, 0, R.id.btn_write)
        cta(received, 1, R.id.btn_decline).performClick()
        assertEquals("You declined him", (cta(received, 1, R.id.txt_banner) as TextView).text.toString())
        // After the pull, both answered invitations are gone from the received list.
        pull(received)
        assertEquals(listOf("No new invitations"), shown(received, emptyList()))
        assertEquals("accepted", backend.interests.single { it.from == "ZLV1002" }.status)
        assertEquals("declined", backend.interests.single { it.from == "ZLV1006" }.status)

        host.beginTransaction().setMaxLifecycle(accepted, Lifecycle.State.RESUMED).setMaxLifecycle(deleted, Lifecycle.State.RESUMED).commitNow()
        // Accepted now holds ZLV1003 and the newly accepted sender, and the declined sender lands
        // in deleted.
        assertEquals(setOf("Rohan M", "ZLV1003"), shown(accepted, listOf("Rohan M", "ZLV1003")).toSet())
        assertEquals(listOf("Arjun N"), shown(deleted, listOf("Arjun N")))
    }

    @Test
    fun anAcceptedInvitationsCardLoadsTheMemberAgainAndDropsTheInvitationMessage() {
        // The fixture interest from ZLV1002 is replaced with one that carries a message.
        backend.interests.removeIf { it.from == "ZLV1002" }
        backend.interests.add(StandInBackend.Interest("ZLV1002", "ZLV1001", "pending", "Hello Asha, shall we talk?"))
        val received = listing(INBOX_SCREEN.RECEIVED)
        assertEquals(listOf("Rohan M"), shown(open(received), listOf("Rohan M")))
        val message = cta(received, 0, R.id.txt_card_message) as TextView
        assertEquals("Hello Asha, shall we talk?", message.text.toString())
        // Age and height are formatted together on one line.
        assertEquals("29 yrs, 5' 10\"", (cta(received, 0, R.id.txt_card_age_height) as TextView).text.toString())

        cta(received, 0, R.id.btn_accept).performClick()
        awaitMain { backend.interests.single { it.from == "ZLV1002" }.status == "accepted" }
        // The card's message fades out once the member is loaded again.
        val end = System.currentTimeMillis() + 10000
        while (message.visibility == View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertEquals(View.GONE, message.visibility)
    }

    @Test
    fun aDeclineTheBackendTakesIsToldInASnackbar() {
        val received = listing(INBOX_SCREEN.RECEIVED)
        assertEquals(listOf("Rohan M"), shown(open(received), listOf("Rohan M")))
        // Declining from the button is answered by a snackbar, and the backend stores the interest
        // as declined.
        cta(received, 0, R.id.btn_decline).performClick()

        val activity = received.requireActivity()
        awaitMain { activity.findViewById<TextView>(R.id.snackbar_text) != null }
        assertEquals("Invitation declined", activity.findViewById<TextView>(R.id.snackbar_text)?.text?.toString())
        assertEquals("declined", backend.interests.single { it.from == "ZLV1002" }.status)
    }

    @Test
    fun anAnswerTheBackendRefusesSaysWhy() {
        val received = listing(INBOX_SCREEN.RECEIVED)
        assertEquals(listOf("Rohan M"), shown(open(received), listOf("Rohan M")))
        val accept = cta(received, 0, R.id.btn_accept)
        val interest = backend.interests.single { it.from == "ZLV1002" }
        // The interest is cancelled after the card has shown its buttons, so the card still offers
        // accept but the backend refuses it. The toast gives the reason and the status stays
        // cancelled.
        interest.status = "cancelled"

        accept.performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("You can't accept this profile now", ShadowToast.getTextOfLatestToast())
        assertEquals("cancelled", interest.status)
    }

    @Test
    fun blockingFromTheCardsMenuBlocksTheMember() {
        // Row 2 of the menu is the block entry, and confirming its dialog blocks the sender.
        val received = rohansMenuRow(2, "Block him")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertEquals("You have Blocked this Member.", (cta(received, 0, R.id.txt_message) as TextView).text.toString())
        // A fresh listing shows the same blocked message, so the blocked state comes with the
        // loaded data and not only with the tapped card.
        val again = listing(INBOX_SCREEN.RECEIVED)
        assertEquals(listOf("Rohan M"), shown(open(again), listOf("Rohan M")))
        assertEquals("You have Blocked this Member.", (cta(again, 0, R.id.txt_message) as TextView).text.toString())
    }

    @Test
    fun reportingFromTheCardsMenuOpensTheReportAndSendsIt() {
        // Row 1 opens the report screen for a result. Returning a category sends the report, which
        // is read under the backend's lock.
        val received = rohansMenuRow(1, "Report profile")

        val activity = received.requireActivity()
        awaitMain { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val report = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ReportMisuseActivity::class.java.name, report.component!!.className)
        shadowOf(activity).receiveResult(report, 111, Intent().putExtra("category", "Fake profile"))
        awaitMain { synchronized(backend) { backend.reports.isNotEmpty() } }
        assertEquals(listOf(Triple("ZLV1001", "ZLV1002", "Fake profile")), synchronized(backend) { backend.reports.toList() })
    }

    @Test
    fun aSentInvitationIsRemindedThenCancelledFromItsCardsMenuOnTheSentTab() {
        // A pending invitation from ZLV1001, sent 3 days ago, gives the sent tab one card with a
        // reminder option.
        backend.interests.add(StandInBackend.Interest("ZLV1001", "ZLV1009", "pending", sentDaysAgo = 3))
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001", premiumStatus = "false"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.tab_invitations
        val invitations = main.supportFragmentManager.findFragmentByTag("tab_2") as ProfileListContainerFragment
        // The sent tab is index 2, so the wait needs more than two tabs. Its fragment is then
        // found by its SENT screen argument.
        awaitMain { invitations.binding.tabs.tabCount > 2 }
        invitations.binding.tabs.getTabAt(2)!!.select()
        fun sentTab() = invitations.childFragmentManager.fragments.firstOrNull { it.arguments?.getString("inbox_screen") == "SENT" }
        awaitMain { sentTab()?.view != null }
        val sent = sentTab()!!
        assertEquals(listOf("Nikhil P"), shown(sent, listOf("Nikhil P")))

        // Row 0 first offers a reminder. After the reminder is sent, the same row reads Cancel
        // invitation, and choosing it turns the card's CTA into Connect.
        menuRow(sent, 0, "Send a reminder")
        awaitMain { main.findViewById<TextView>(R.id.snackbar_text)?.text?.toString() == "Reminder sent" }
        assertEquals("Reminder sent", main.findViewById<TextView>(R.id.snackbar_text)?.text?.toString())
        menuRow(sent, 0, "Cancel invitation")
        val connect = cta(sent, 0, R.id.btn_remind_cta) as TextView
        assertEquals("Connect", connect.text.toString())
        assertEquals("cancelled", backend.interests.single { it.to == "ZLV1009" }.status)
    }

    @Test
    fun anInvitationTheMemberCancelledOffersToConnectAgain() {
        // A cancelled sent invitation is listed on the deleted tab, and its Connect button sends
        // it again as pending.
        backend.interests.add(StandInBackend.Interest("ZLV1001", "ZLV1009", "cancelled"))
        val deleted = listing(INBOX_SCREEN.DELETED)
        assertEquals(listOf("Nikhil P"), shown(open(deleted), listOf("Nikhil P")))
        val connect = cta(deleted, 0, R.id.btn_remind_cta) as TextView
        assertEquals("Connect", connect.text.toString())

        connect.performClick()
        awaitMain { backend.interests.any { it.to == "ZLV1009" && it.status == "pending" } }
        assertEquals("pending", backend.interests.single { it.to == "ZLV1009" }.status)
    }

    @Test
    fun aListLongerThanAPageLoadsTheNextAtItsEnd() {
        backend.interests.single { it.from == "ZLV1003" }.status = "pending"
        // Nine new senders: ZLV1004 plus ZLV1006 to ZLV1013.
        val senders = listOf("ZLV1004") + (1006..1013).map { "ZLV$it" }
        senders.forEach { backend.interests.add(StandInBackend.Interest(it, "ZLV1001", "pending")) }
        val received = open(listing(INBOX_SCREEN.RECEIVED))
        val list = received.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The expected 14 items are the 9 new senders, ZLV1002 and ZLV1003 already pending, and
        // the head, stack and end rows. The end row comes only after the last page, so reaching 14
        // means the next page was fetched.
        awaitMain { list.measure(0, 0); list.layout(0, 0, 1080, 20000); list.adapter!!.itemCount == senders.size + 5 }
        assertEquals("the head and stack rows, then the end row after the last page", senders.size + 5, list.adapter!!.itemCount)
    }

    @Test
    fun eachTabListsItsMembersFromTheBackend() {
        // Each tab gets one fixture of its kind: a pending sent invitation, a cancelled one, an
        // expired received one, a viewed contact and a photo request from another member.
        backend.interests.add(StandInBackend.Interest("ZLV1001", "ZLV1004", "pending"))
        backend.interests.add(StandInBackend.Interest("ZLV1001", "ZLV1006", "cancelled"))
        backend.interests.add(StandInBackend.Interest("ZLV1007", "ZLV1001", "expired"))
        backend.contactsViewed.add("ZLV1001" to "ZLV1008")
        backend.photoRequests.add("ZLV1009" to "ZLV1001")
        val tabs = listOf(listing(INBOX_SCREEN.SENT) to "ZLV1004", listing(INBOX_SCREEN.DELETED) to "Arjun N",
            listing(INBOX_SCREEN.EXPIRED) to "Dev K", PhoneBookFragment() to "Imran S", RequestInboxFragment() to "Nikhil P")
        // Each tab is opened in its own activity with a fresh login, and must then list exactly
        // its one expected name.
        tabs.forEach { (tab, name) ->
            open(tab)
            assertEquals(listOf(name), shown(tab, listOf(name)))
        }
    }

    @Test
    fun aTabWithNoMembersShowsItsEmptyStateAndAFailedLoadItsError() {
        val sent = open(listing(INBOX_SCREEN.SENT))
        assertEquals(listOf("You have not sent any invitations"), shown(sent, emptyList()))

        // Clearing the backend's sessions makes the next load fail. The wait is for the text to
        // move away from the empty-state message before the error is read.
        backend.sessions.clear()
        pull(sent)
        awaitMain { sent.requireView().findViewById<TextView>(R.id.emptyView).text != "You have not sent any invitations" }
        assertEquals(listOf("Could not load this list. Pull down to try again"), shown(sent, emptyList()))
    }
}
