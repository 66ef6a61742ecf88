/*
 * Opens the card stack through MatchesSwitcherFragment's switch button in a bare activity and
 * tests it against the backend, after a login that also stores the member in preferences.
 * Synthetic touch drags move the top card. A short drag leaves it in place and a long left drag
 * records an ignore. A long right drag shows a toast or sends a pending interest, depending on the
 * card. Other tests cover the card's connect button, the drag overlay, tapping the card, the
 * upgrade action, reporting from the options sheet, the one-time swipe demo and the
 * connected-members bottom sheet. The helpers take the last child of the CardStackView as the top
 * card.
 */
package com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.fragment

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.yuyakaido.android.cardstackview.CardStackView
import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.card.StackProfileCardView
import com.zalvara.android.ui.payment.pp1_plans.PaymentPlansActivity
import androidx.appcompat.app.AppCompatActivity
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.feature.matches_stack.presentation.matches_switcher.fragment.MatchesSwitcherFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zalvara.android.feature.matches_stack.presentation.stack_connected_list_bottomsheet.fragment.StackConnectedListBottomsheet
import com.zalvara.android.ui.chat.member_chat.PrivateChatActivity
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_onboarding.fragment.SwipeMatchesOnboardingFragment
import java.util.concurrent.TimeUnit
import com.zalvara.android.ui.profile.card.v2.ProfileOptionBottomSheet
import com.zalvara.android.ui.report_misuse.ReportMisuseActivity

@RunWith(RobolectricTestRunner::class)
class SwipeMatchesContainerFragmentTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /** A drag across [share] of the stack's width (negative: to the left). */
    private fun CardStackView.drag(share: Float) {
        // Down, move and up events at a fixed y of 100, 50 ms apart, starting at the horizontal
        // centre. On a 1000 px wide stack, a share of -0.4 goes from x 500 to x 100.
        val start = width / 2f
        val end = start + share * width
        val time = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, start, 100f, 0))
        dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, end, 100f, 0))
        dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, end, 100f, 0))
    }

    /**
     * The last child is taken as the top card; the result is null while the stack has no children
     * or that child has no profile card.
     */
    private fun CardStackView.topCard() = getChildAt(childCount - 1)?.findViewById<StackProfileCardView>(R.id.profile_card)

    /**
     * Null at any missing step, which the waits below treat as not yet loaded.
     */
    private fun CardStackView.topName() = topCard()?.binding?.tvName?.text?.toString()

    private fun openStack(): SwipeMatchesContainerFragment {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = MatchesSwitcherFragment()
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        fun switchButton() = tab.requireView().findViewById<View>(R.id.btn_switch_to_stack)
        // Waits until the switch button is visible before clicking it.
        awaitMain { switchButton()?.visibility == View.VISIBLE }
        switchButton().performClick()
        // single fails unless the switch left exactly one child, and the cast fails unless that
        // child is the swipe container.
        return tab.childFragmentManager.fragments.single() as SwipeMatchesContainerFragment
    }

    private fun logIn() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // Besides the backend login, the member is also written to the app's preferences.
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001"))
    }

    @Test
    fun theListingSwitchesToTheStackOfMemberCardsWhereASwipeRightConnectsAndASwipeLeftSkips() {
        logIn()
        val stack = openStack()
        val cards = stack.requireView().requireViewById<CardStackView>(R.id.card_stack_view)
        awaitMain { !cards.topName().isNullOrEmpty() }
        assertEquals("Rohan M, 29", cards.topName())

        // A drag of a tenth of the width must leave the same top card in place.
        cards.drag(0.1f)
        assertEquals("Rohan M, 29", cards.topName())

        // Four tenths to the left skips the card, and the backend must record ZLV1001 ignoring
        // ZLV1002.
        cards.drag(-0.4f)
        awaitMain { "ZLV1001" to "ZLV1002" in backendRule.backend.ignored }
        assertTrue("ZLV1001" to "ZLV1002" in backendRule.backend.ignored)
        awaitMain { cards.topName() != "Rohan M, 29" }
        // The next card cannot be connected, so a right swipe shows a toast instead of creating an
        // interest.
        cards.drag(0.4f)
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("You can't connect this profile now", ShadowToast.getTextOfLatestToast())
        // Drains pending main-thread work after the toast before the next drag.
        ShadowLooper.idleMainLooper()
        // The card after that accepts the right swipe, and the backend gets a pending interest
        // from ZLV1001 to ZLV1004.
        cards.drag(0.4f)
        awaitMain { backendRule.backend.interests.any { it.from == "ZLV1001" && it.to == "ZLV1004" } }
        assertEquals("pending", backendRule.backend.interests.single { it.from == "ZLV1001" && it.to == "ZLV1004" }.status)
    }

    @Test
    fun aNotContactedCardsOwnConnectButtonConnectsLikeASwipeRight() {
        logIn()
        val cards = openStack().requireView().requireViewById<CardStackView>(R.id.card_stack_view)
        fun topButton(id: Int) = cards.topCard()?.findViewById<View>(id)
        awaitMain { !cards.topName().isNullOrEmpty() }
        cards.drag(-0.4f)
        awaitMain { cards.topName() != "Rohan M, 29" }
        // The second card shows no connect button; only after it is skipped does a card with the
        // button appear.
        assertEquals(null, topButton(R.id.btn_connect))
        cards.drag(-0.4f)
        awaitMain { topButton(R.id.btn_connect) != null }
        // This click must have the same result as the right swipe in the first test: a pending
        // interest to ZLV1004.
        topButton(R.id.btn_connect)!!.performClick()
        awaitMain { backendRule.backend.interests.any { it.from == "ZLV1001" && it.to == "ZLV1004" } }
        assertEquals("pending", backendRule.backend.interests.single { it.from == "ZLV1001" && it.to == "ZLV1004" }.status)
    }

    @Test
    fun tappingTheTopCardOpensTheProfileADraggedCardShowsItsOverlayUntilLetGoAndItsUpgradeOpensThePlans() {
        logIn()
        val stack = openStack()
        val cards = stack.requireView().requireViewById<CardStackView>(R.id.card_stack_view)
        awaitMain { !cards.topName().isNullOrEmpty() }
        val top = cards.getChildAt(cards.childCount - 1)
        // The top card's membership tag reads "free" and its just-joined label is hidden.
        assertEquals("free", top.findViewById<TextView>(R.id.tv_membership_tag).text.toString())
        assertEquals(View.GONE, top.findViewById<View>(R.id.tv_just_joined).visibility)

        // Called directly rather than by touch: a right drag at half progress shows the overlay
        // labelled "Connect", and onCardCanceled hides it again.
        stack.onCardDragging(com.yuyakaido.android.cardstackview.Direction.Right, 0.5f)
        assertEquals(View.VISIBLE, cards.topCard()!!.binding.dragOverlay.clOverlay.visibility)
        assertEquals("Connect", cards.topCard()!!.binding.dragOverlay.tvLeft.text.toString())
        stack.onCardCanceled()
        assertEquals(View.GONE, cards.topCard()!!.binding.dragOverlay.clOverlay.visibility)

        // The click area opens the profile detail screen, compared by class name, with the card's
        // id and "matches" as profile type.
        cards.topCard()!!.binding.clickArea.performClick()
        val opened = shadowOf(stack.requireActivity()).nextStartedActivity
        assertEquals("com.zalvara.android.ui.profile.detail.ProfileDetailActivity3", opened.component!!.className)
        assertEquals("ZLV1002", opened.getStringExtra("profile_id"))
        assertEquals("matches", opened.getStringExtra("profile_type"))

        // What the card's photo-visible-to-premium note does when tapped.
        cards.topCard()!!.viewModel.performAction("upgrade")
        // Polled because the plans screen starts only after a delay; peek leaves the intent in
        // place for the next line to consume.
        awaitMain { shadowOf(stack.requireActivity()).peekNextStartedActivity() != null }
        assertEquals(PaymentPlansActivity::class.java.name, shadowOf(stack.requireActivity()).nextStartedActivity.component!!.className)
    }

    @Test
    fun reportFromTheTopCardsOptionsOpensTheMisuseReportAndItsAnswerReachesTheBackend() {
        logIn()
        val stack = openStack()
        val cards = stack.requireView().requireViewById<CardStackView>(R.id.card_stack_view)
        awaitMain { cards.topCard()?.binding?.btnOptions?.visibility == View.VISIBLE }
        cards.topCard()!!.binding.btnOptions.performClick()
        val screens = stack.requireActivity().supportFragmentManager
        awaitMain { screens.fragments.any { it is ProfileOptionBottomSheet } }
        // The first row of the options sheet is the entry that must open the misuse report.
        screens.fragments.filterIsInstance<ProfileOptionBottomSheet>().single().binding.container.getChildAt(0).performClick()
        // Half a second of simulated time passes before the started activity is read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        val report = shadowOf(stack.requireActivity()).nextStartedActivityForResult.intent
        assertEquals(ReportMisuseActivity::class.java.name, report.component!!.className)
        assertEquals("Rohan M" to "report_misuse", report.getStringExtra("profile_name") to report.getStringExtra("from_action"))

        // Returns the category "Fake profile" to the stack with result code 111, as if the report
        // screen had finished.
        shadowOf(stack.requireActivity()).receiveResult(report, 111, Intent().putExtra("category", "Fake profile"))
        // Reads the reports while holding the backend's monitor, and copies the list with toList
        // before comparing it.
        awaitMain { synchronized(backendRule.backend) { backendRule.backend.reports.isNotEmpty() } }
        assertEquals(listOf(Triple("ZLV1001", "ZLV1002", "Fake profile")), synchronized(backendRule.backend) { backendRule.backend.reports.toList() })
        // The stack draws its next card on a later frame.
        awaitMain { cards.topName() != "Rohan M, 29" }
        // Once reported, the card must leave the top of the stack.
        assertTrue(cards.topName() != "Rohan M, 29")
    }

    @Test
    fun theStackShowsTheSwipeDemoTheFirstTimeUntilItsAnimationEnds() {
        logIn()
        val stack = openStack()
        stack.childFragmentManager.executePendingTransactions()
        val demo = stack.childFragmentManager.findFragmentById(R.id.fl_stack_onboarding) as SwipeMatchesOnboardingFragment
        // While the demo runs, its connect button is disabled.
        assertTrue(!demo.binding.layoutActions.btnConnect.isEnabled)

        // Each poll moves the clock forward by one second, until the demo fragment removes itself.
        awaitMain { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); stack.childFragmentManager.findFragmentById(R.id.fl_stack_onboarding) == null }
        assertEquals(null, stack.childFragmentManager.findFragmentById(R.id.fl_stack_onboarding))
        // A second stack in a new activity shows no demo, so the fact that the demo was seen lasts
        // longer than the fragment.
        val again = openStack()
        again.childFragmentManager.executePendingTransactions()
        assertEquals(null, again.childFragmentManager.findFragmentById(R.id.fl_stack_onboarding))
    }

    @Test
    fun theConnectedListUnderTheStackShowsTheMembersConnectionsAndOpensTheirChat() {
        logIn()
        val stack = openStack()
        // Waits until the sheet's count reads "1", the one connection in the fixture.
        awaitMain { stack.childFragmentManager.findFragmentById(R.id.fl_connected_list)?.view?.findViewById<TextView>(R.id.tv_count)?.text == "1" }
        val sheet = stack.childFragmentManager.findFragmentById(R.id.fl_connected_list) as StackConnectedListBottomsheet
        assertEquals("1 Matches Waiting For You To Contact", sheet.binding.includeOpenedState.tvWaiting.text.toString())
        val behavior = BottomSheetBehavior.from(stack.requireView().requireViewById<View>(R.id.fl_connected_list))
        // The sheet starts collapsed under the stack.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, behavior.state)

        // The open button expands the sheet within a second of simulated time; the first row's
        // chat button then starts a private chat with ZLV1003.
        sheet.binding.includeOpenedState.btnOpen.performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.state)
        val rows = sheet.binding.rvConnected
        awaitMain { rows.childCount > 0 }
        rows.getChildAt(0).requireViewById<View>(R.id.btn_connected_chat).performClick()
        val chat = shadowOf(stack.requireActivity()).nextStartedActivity
        assertEquals(PrivateChatActivity::class.java.name, chat.component!!.className)
        assertEquals("ZLV1003", chat.getStringExtra("memberlogin"))
    }
}
