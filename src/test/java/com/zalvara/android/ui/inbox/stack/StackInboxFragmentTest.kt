package com.zalvara.android.ui.inbox.stack

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.di3.InjectorHolder
import backend.StandInBackend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.justadeveloper96.helpers.arch.Status
import com.patelshaadi.android.R
import com.yuyakaido.android.cardstackview.CardStackView
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.ui.inbox.expiring.PreviewableTagView
import com.zalvara.android.ui.inbox.expiring.layers.ExpiringInterestCoachMarkBottomSheet
import com.zalvara.android.ui.inbox.refine.InboxRefineBottomSheet
import com.zalvara.android.ui.inbox.stack.premiumpitch.FirstAcceptPremiumPitchForStack
import com.zalvara.android.ui.inbox.received.switcher.SwitcherListingStackFragment
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.matches.revamp.ProfileListContainerFragment
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StackInboxFragmentTest {

    /**
     * JUnit creates a new test-class instance, and so a new rule, for each test method; tests add
     * or edit interests through it before opening the stack.
     */
    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * This is a getter rather than a stored value, so each read asks the rule for its backend at
     * the time of use.
     */
    private val backend get() = backendRule.backend

    private fun logInAsha() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // premiumStatus is the string "false"; the pitch checks below need a non-premium member,
        // since PremiumPitchUseCaseTest shows a premium member gets no pitches.
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001", premiumStatus = "false"))
    }

    /** Asha's received tab switched to the stack, as the invitations tab hosts it. */
    private fun openStack(): View {
        logInAsha()
        // A plain AppCompatActivity hosts only the switcher, without MainActivity's tabs.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = SwitcherListingStackFragment.newInstance()
        // commitNow makes the switcher's view exist on return, which requireView on the next line
        // needs.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val switch = tab.requireView().findViewById<TextView>(R.id.btn_switch)
        assertEquals("Stack view", switch.text.toString())
        switch.performClick()
        // The click's child transaction may still be pending; running it here puts
        // StackInboxFragment in the child manager before it is read.
        tab.childFragmentManager.executePendingTransactions()
        assertEquals("List view", switch.text.toString())
        // single() fails unless the switcher holds exactly one child fragment, for example if the
        // list were still attached beside the stack.
        return (tab.childFragmentManager.fragments.single() as StackInboxFragment).requireView()
    }

    /**
     * Walks up from the view to the fragment that owns it, giving access to the stack's
     * childFragmentManager, where its sheets are added.
     */
    private fun stackFragment(view: View) = androidx.fragment.app.FragmentManager.findFragment<StackInboxFragment>(view)

    /** Runs the main looper, its clock moving on, until [done]. */
    private fun await(view: View, what: String, done: () -> Boolean) {
        // The 10-second deadline is wall-clock time, while the looper's clock is Robolectric's and
        // only moves when it is idled below.
        val deadline = System.currentTimeMillis() + 10000
        while (!done()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("no $what")
            // Measuring and laying out at a fixed 1080×1920 on every pass lets the card stack
            // place the card views that topName and the CTA lookups read, without waiting for a
            // frame.
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 1080, 1920)
            // Advances the looper's clock by 100 ms and runs what is due, so posted delays and
            // animations move on; the short real sleep gives any work on other threads time to
            // post back.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** The name on the stack's top card. */
    private fun topName(stack: CardStackView) = stack.getChildAt(stack.childCount - 1)?.findViewById<TextView>(R.id.tv_name)?.text?.toString()

    private fun drag(stack: CardStackView, toX: Float) {
        // All three events share one timestamp. For toX = 1000 the finger goes down at x 540 (the
        // middle of the 1080 width), moves to 770 and lifts at 1000, a 460 px drag to the right at
        // a fixed y of 900, which the tests use as an accept.
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 540f, MotionEvent.ACTION_MOVE to (540f + toX) / 2, MotionEvent.ACTION_UP to toX).forEach { (action, x) ->
            stack.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, 900f, 0))
        }
    }

    /** Opens the stack's refine sheet and returns its view. */
    private fun openRefine(view: View): View {
        view.findViewById<View>(R.id.btn_refine).performClick()
        val fragment = stackFragment(view)
        // The sheet is added to the stack fragment's own child manager; waiting for its view means
        // requireView below succeeds.
        await(view, "the refine sheet") { fragment.childFragmentManager.fragments.any { it is InboxRefineBottomSheet && it.view != null } }
        return fragment.childFragmentManager.fragments.filterIsInstance<InboxRefineBottomSheet>().single().requireView()
    }

    /**
     * single throws when there is no interest from that sender to ZLV1001, or more than one, so a
     * duplicate added by a test fails here.
     */
    private fun interest(from: String) = backend.interests.single { it.from == from && it.to == "ZLV1001" }

    @Test
    fun swipingAndTheCardsCtaAnswerTheReceivedInterestsAndTheFirstAcceptPitchesPremium() {
        // Together with the fixture's invitation from ZLV1002, which the other tests rely on, this
        // makes the two counted in the header.
        backend.interests.add(StandInBackend.Interest("ZLV1006", "ZLV1001", "pending"))
        val view = openStack()
        val stack = view.findViewById<CardStackView>(R.id.card_stack_view)
        await(view, "the first card") { text(view, R.id.tv_header) == "2 Invitations" && topName(stack) != null && topName(stack) != "" }
        val first = topName(stack)!!
        // The test does not fix which sender is on top, so both ids are derived from the name
        // shown: the name that the button test below expects for ZLV1002 means ZLV1002, and
        // anything else means ZLV1006.
        val firstId = if (first == "Rohan M") "ZLV1002" else "ZLV1006"
        val secondId = if (firstId == "ZLV1002") "ZLV1006" else "ZLV1002"

        // A right drag accepts the top card, the same answer that the card's accept button gives.
        drag(stack, 1000f)
        await(view, "the accept") { interest(firstId).status == "accepted" && text(view, R.id.tv_header) == "1 Invitation" }
        val fragment = stackFragment(view)
        await(view, "the first-accept pitch") { fragment.childFragmentManager.fragments.any { it is FirstAcceptPremiumPitchForStack && it.view != null } }
        val pitch = fragment.childFragmentManager.fragments.filterIsInstance<FirstAcceptPremiumPitchForStack>().single().requireView()
        assertEquals("You accepted $first's invitation. Upgrade to Premium to connect directly", text(pitch, R.id.tv_header))
        // The accept is kept as the happy moment the rating prompt waits for.
        assertEquals("Accept", view.context.getSharedPreferences("app_rating", 0).getString("asked_at", null))
        // The pitch can open before the stack advances, so the next card is waited for separately,
        // by its name differing from the first.
        await(view, "the second card") { topName(stack) != null && topName(stack) != "" && topName(stack) != first }

        // The top card view is captured once, so the click lands on the same card whose button was
        // waited for.
        val decline = stack.getChildAt(stack.childCount - 1)
        await(view, "the card's CTA") { decline.findViewById<View>(R.id.btn_decline) != null }
        decline.findViewById<View>(R.id.btn_decline).performClick()
        await(view, "the decline") { interest(secondId).status == "declined" }
        // The stack lets its last card go on a later layout than the one that shows the empty text.
        await(view, "the empty stack") { view.findViewById<View>(R.id.tv_empty).visibility == View.VISIBLE && stack.layoutManager!!.childCount == 0 }
        assertEquals("Check out your Accepted Matches", text(view, R.id.tv_empty))
    }

    @Test
    fun swipingCardsOneByOneAnswersEachAndPassesNoOtherCard() {
        listOf("ZLV1004", "ZLV1006", "ZLV1007", "ZLV1008", "ZLV1009", "ZLV1010", "ZLV1011").forEach {
            backend.interests.add(StandInBackend.Interest(it, "ZLV1001", "pending"))
        }
        val view = openStack()
        val stack = view.findViewById<CardStackView>(R.id.card_stack_view)
        await(view, "the stack") { text(view, R.id.tv_header) == "8 Invitations" && !topName(stack).isNullOrEmpty() }
        fun pending() = backend.interests.count { it.to == "ZLV1001" && it.status == "pending" }
        repeat(5) { swiped ->
            drag(stack, 1000f)
            // Each swipe answers exactly one invitation: after swipe index 0 there are 7 pending,
            // and after index 4 there are 3.
            await(view, "the accept") { pending() == 7 - swiped }
            // A while after each swipe the stack still shows the next card, each invitation left on it pending.
            val until = System.currentTimeMillis() + 1500
            await(view, "the pause") { System.currentTimeMillis() > until }
            // Header and backend must both still read 7 - swiped, for example "5 Invitations"
            // after the third swipe, so no second card was answered.
            assertEquals("${7 - swiped} Invitations", text(view, R.id.tv_header))
            assertEquals(7 - swiped, pending())
        }
    }

    @Test
    fun acceptingWithTheCardsButtonPitchesPremiumAsASwipeDoes() {
        // Only the fixture's single invitation from ZLV1002 is in this stack, so accepting it
        // leaves "0 Invitations".
        val view = openStack()
        val stack = view.findViewById<CardStackView>(R.id.card_stack_view)
        await(view, "the card's CTA") { topName(stack) == "Rohan M" && stack.getChildAt(stack.childCount - 1).findViewById<View>(R.id.btn_accept) != null }
        stack.getChildAt(stack.childCount - 1).findViewById<View>(R.id.btn_accept).performClick()
        await(view, "the accept") { interest("ZLV1002").status == "accepted" && text(view, R.id.tv_header) == "0 Invitations" }
        val fragment = stackFragment(view)
        await(view, "the first-accept pitch") { fragment.childFragmentManager.fragments.any { it is FirstAcceptPremiumPitchForStack && it.view != null } }
        val pitch = fragment.childFragmentManager.fragments.filterIsInstance<FirstAcceptPremiumPitchForStack>().single().requireView()
        assertEquals("You accepted Rohan M's invitation. Upgrade to Premium to connect directly", text(pitch, R.id.tv_header))
    }

    @Test
    fun answeringTheLastCardOpensTheAcceptedListOfTheInvitationsTab() {
        logInAsha()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.tab_invitations
        // The cast fails if the fragment under the "tab_2" tag is not a
        // ProfileListContainerFragment.
        val invitations = main.supportFragmentManager.findFragmentByTag("tab_2") as ProfileListContainerFragment
        // The received tab's switch to the stack.
        awaitMain { invitations.view?.findViewById<View>(R.id.btn_switch) != null }
        invitations.requireView().findViewById<View>(R.id.btn_switch).performClick()
        val switcher = invitations.childFragmentManager.fragments.filterIsInstance<SwitcherListingStackFragment>().single()
        switcher.childFragmentManager.executePendingTransactions()
        val view = (switcher.childFragmentManager.fragments.single() as StackInboxFragment).requireView()
        val stack = view.findViewById<CardStackView>(R.id.card_stack_view)
        await(view, "the card's CTA") { topName(stack) == "Rohan M" && stack.getChildAt(stack.childCount - 1).findViewById<View>(R.id.btn_accept) != null }
        stack.getChildAt(stack.childCount - 1).findViewById<View>(R.id.btn_accept).performClick()

        val tabs = invitations.requireView().findViewById<TabLayout>(R.id.tabs)
        // Answering the only card empties the stack, and the container's tabs must then move to
        // position 1, whose title begins with "Accepted".
        await(view, "the accepted list") { interest("ZLV1002").status == "accepted" && tabs.selectedTabPosition == 1 }
        assertTrue(tabs.getTabAt(tabs.selectedTabPosition)!!.text.toString().startsWith("Accepted"))
    }

    @Test
    fun refiningTheStackShowsOnlyTheChosenSendersAndTracksTheChoice() {
        // ZLV1003's existing interest is made pending, so with ZLV1002's invitation the stack
        // starts at two; interest() fails if the data holds none from ZLV1003.
        interest("ZLV1003").status = "pending"
        val view = openStack()
        val stack = view.findViewById<CardStackView>(R.id.card_stack_view)
        await(view, "the stack") { text(view, R.id.tv_header) == "2 Invitations" }

        val sheet = openRefine(view)
        assertEquals(true, sheet.findViewById<RadioButton>(R.id.radio_all).isChecked)
        assertEquals(false, sheet.findViewById<RadioButton>(R.id.radio_filtered).isEnabled)
        sheet.findViewById<RadioButton>(R.id.radio_premium).performClick()

        // The adapter's item count of 1 shows that the other card was removed, not only hidden
        // behind the top one.
        await(view, "the premium senders") { text(view, R.id.tv_header) == "1 Invitation" && topName(stack) == "ZLV1003" && stack.adapter!!.itemCount == 1 }
        // Only events under the "inbox_received_filters" project are compared, in the order they
        // were sent: opening the sheet first, then the premium choice.
        val events = backend.trackedEvents["ZLV1001"].orEmpty().filter { it.get("project")?.asString == "inbox_received_filters" }
        assertEquals(listOf("opened_stack", "premium_stack"), events.map { it.get("event_type").asString })

        // Of the two, only Rohan lives in Asha's city, Pune.
        openRefine(view).findViewById<RadioButton>(R.id.radio_preferred).performClick()
        await(view, "the preferred senders") { text(view, R.id.tv_header) == "1 Invitation" && topName(stack) == "Rohan M" && stack.adapter!!.itemCount == 1 }
    }

    @Test
    fun inTheExpiringExperimentTheCoachMarkShowsTheConfiguredDaysAndIsMarkedShownOnDismissThenTheTooltipsFollow() {
        // Asha in bucket B of the expiring-interest experiment.
        @Suppress("UNCHECKED_CAST")
        (backend.members.getValue("ZLV1001").experiments as MutableMap<String, String>)["expiring_interest"] = "B"
        // Rohan's invitation was sent 10 of its 14 days ago.
        backend.interests.removeAll { it.from == "ZLV1002" && it.to == "ZLV1001" }
        // Against the 14-day window the coach mark shows, 10 days since sending leaves 4, which is
        // the "4 days" and "4d" checked on the top card's tip and tag below.
        backend.interests.add(StandInBackend.Interest("ZLV1002", "ZLV1001", "pending", sentDaysAgo = 10))
        // The app's start logs in again and stores the member's experiments.
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // Waiting for the auth refresh to succeed means the experiments are stored before the
        // stack opens.
        val login = InjectorHolder.injector.authRepository.ensureAuthLive()
        awaitMain { login.value?.status == Status.SUCCESS }
        val view = openStack()
        val fragment = stackFragment(view)
        await(view, "the coach mark") { fragment.childFragmentManager.fragments.any { it is ExpiringInterestCoachMarkBottomSheet && it.view != null } }
        val sheet = fragment.childFragmentManager.fragments.filterIsInstance<ExpiringInterestCoachMarkBottomSheet>().single().requireView()
        // The coach mark shows the whole window of 14 days, not what is left on any card.
        assertEquals("14d", text(sheet, R.id.txtDaysText))
        assertTrue(text(sheet, R.id.txtPendingDays).contains("deleted from your Inbox after 14 days"))

        sheet.findViewById<View>(R.id.btn_ok).performClick()
        await(view, "the dismiss") { fragment.childFragmentManager.fragments.none { it is ExpiringInterestCoachMarkBottomSheet } }
        // Dismissing with OK must record the coach mark as shown, so the use case no longer offers
        // it.
        assertFalse(InjectorHolder.injector.getExpiringInterestUseCase().canShowExpiringCoachmark())
        await(view, "the shown event") { backend.trackedEvents["ZLV1001"].orEmpty().any { it.get("event_type")?.asString == "expiring_coachmark_shown" } }

        // The top card's expiring tag gets its tip; once closed, the refine button's tip follows.
        val stack = view.findViewById<CardStackView>(R.id.card_stack_view)
        val app = RuntimeEnvironment.getApplication()
        // Reads the text of the latest popup window only while it is showing; a closed or missing
        // tooltip gives null.
        fun tip() = shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.findViewById<TextView>(R.id.tooltip_txt)?.text?.toString()
        await(view, "the expiring tip") { tip() == "This interest expires in 4 days" }
        assertEquals("4d", stack.getChildAt(stack.childCount - 1).findViewById<PreviewableTagView>(R.id.expiring_tag_view).getLabelTextView().text.toString())
        // Closing the expiring tag's tip with its own button is what lets the refine button's tip
        // follow.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.textView_got_it).performClick()
        await(view, "the refine tip") { tip() == "Filter your invitations here" }
        val prefs = AppPreferenceHelper.getInstance(app)
        await(view, "the tips marked shown") { !prefs.shouldShowTooltipForExpiryTag() && !prefs.shouldShowTooltipForSwitcher() }
    }
}
