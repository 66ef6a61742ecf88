/*
 * Runs live-event matchmaking across several FenteRioEventActivity screens sharing the backend
 * held by backendRule: members tap ready, wait in the searching state, get paired, see each
 * other's match card and then join a call. States are read from the LiveViewModel of each screen's
 * single FenteRioContainerFragment. Time is moved by idling the main looper for fixed spans that
 * cover the 3 s connecting phase and the match card's 10 s. Tests use separate event ids, and
 * every screen built here is torn down after each test.
 */
package liveevent

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import org.robolectric.RuntimeEnvironment
import com.android.zalvara.zalvara_live.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_cancel_confirm_bottomsheet.fragment.FenteRioCancelParticipationConfirmationBottomSheetFragment
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event.activity.FenteRioEventActivity
import com.zalvara.android.zalvara_live.presentation.zalvara_live_container.fragment.FenteRioContainerFragment
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.EventDetailsListingAdapterStates
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_webview.activity.FenteRioEventWebViewActivity
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_listing.fragment.FenteRioEventData
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_listing.fragment.FenteRioOnboardingData
import com.zalvara.kmm.zalvara_live.presentation.zalvara_live.viewmodel.IFenteRioViewModel.CallEndReason
import com.zalvara.kmm.zalvara_live.presentation.zalvara_live.viewmodel.IFenteRioViewModel.FindMatchLabels
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LiveMatchTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * Controllers of every screen built by open, kept so they can be torn down after the test.
     */
    private val screens = mutableListOf<ActivityController<FenteRioEventActivity>>()

    /**
     * Pauses, stops and destroys each recorded screen in build order.
     */
    @After
    fun leave() = screens.forEach { it.pause().stop().destroy() }

    /** The member logs in and opens live event [event]'s screen. */
    private fun open(event: Int, login: String, email: String, password: String): FenteRioEventActivity {
        backendRule.logIn(login, email, password)
        val onboarding = FenteRioOnboardingData(emptyList(), emptyList(), emptyList(),
            EventDetailsListingAdapterStates.FenteRioFAQDetails(emptyList(), emptyList()), EventDetailsListingAdapterStates.FenteRioFooterDetails(""))
        val intent = Intent(RuntimeEnvironment.getApplication(), FenteRioEventActivity::class.java)
            .putExtra("event_params", FenteRioEventData(event, onboarding))
        // setup runs the activity to resumed; the controller is recorded before the activity is
        // returned.
        return Robolectric.buildActivity(FenteRioEventActivity::class.java, intent).setup().also { screens += it }.get()
    }

    /**
     * single() fails unless the screen holds exactly one container fragment.
     */
    private fun container(screen: FenteRioEventActivity) = screen.supportFragmentManager.fragments.filterIsInstance<FenteRioContainerFragment>().single()

    /**
     * The provider is scoped to the container, so each call returns the same LiveViewModel while
     * that fragment lives, the one the screen itself uses.
     */
    private fun FenteRioEventActivity.live() = ViewModelProvider(container(this))[LiveViewModel::class.java]

    private fun FenteRioEventActivity.ready() = findViewById<android.view.View>(R.id.btn_ready).performClick()

    @Test
    fun twoMembersSearchingInOneEventAreMatchedAndBothJoinTheCall() {
        val asha = open(45, "ZLV1001", "asha.k@example.com", "Asha@1234")
        asha.ready()
        // Alone in event 45, Asha reaches the searching state and its timer view.
        awaitMain { asha.live().state.value is LiveContract.SearchingState }
        assertNotNull(asha.findViewById(R.id.tv_connecting_timer))
        val rohan = open(45, "ZLV1002", "rohan.m@example.com", "Rohan@5678")
        rohan.ready()
        // Once Rohan is ready, both screens must reach FindingMatch(CONNECTING, false).
        awaitMain { listOf(asha, rohan).all { it.live().state.value == LiveContract.FindingMatch(FindMatchLabels.CONNECTING, false) } }
        // Three seconds cover the connecting phase before the match cards appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        awaitMain { listOf(asha, rohan).all { it.findViewById<TextView>(R.id.tv_profile_full_name) != null } }
        // Each sees the other: Asha's card shows Rohan M and Rohan's shows Asha K.
        assertEquals(listOf("Rohan M", "Asha K"), listOf(asha, rohan).map { it.findViewById<TextView>(R.id.tv_profile_full_name).text.toString() })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        // After 9 of the card's 10 s the timer reads 00:0x, and 2 s more, 11 in all, lead both to
        // Joining.
        assertTrue(asha.findViewById<TextView>(R.id.tv_connecting_timer).text.startsWith("Connecting in 00:0"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Joining names the partner's login: ZLV1002 for Asha, ZLV1001 for Rohan.
        assertEquals(listOf("ZLV1002", "ZLV1001"), listOf(asha, rohan).map { (it.live().state.value as LiveContract.Joining).name })
        for (screen in listOf(asha, rohan)) {
            // Each screen starts an activity whose url extra points at the call for event 45.
            assertEquals("https://my.portal.example/live-call/45", shadowOf(screen).nextStartedActivity.getStringExtra("url"))
        }
    }

    /** Both open event [event], tap ready and are matched; returns their screens once they join. */
    private fun match(event: Int): Pair<FenteRioEventActivity, FenteRioEventActivity> {
        val asha = open(event, "ZLV1001", "asha.k@example.com", "Asha@1234").apply { ready() }
        val rohan = open(event, "ZLV1002", "rohan.m@example.com", "Rohan@5678").apply { ready() }
        // One main looper runs both screens, so waiting on Asha's side also advances Rohan's.
        partnerOf(asha)
        return asha to rohan
    }

    /** Whom the member on [screen] joins a call with, once matched (after the 3 s "connecting" from the panel and the match card's 10 s). */
    private fun partnerOf(screen: FenteRioEventActivity): String? {
        // Accepts a screen already Joining or still CONNECTING, so it can be called at either
        // point.
        awaitMain { screen.live().state.value.let { it is LiveContract.Joining || it == LiveContract.FindingMatch(FindMatchLabels.CONNECTING, false) } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        awaitMain { screen.live().state.value is LiveContract.Joining || screen.findViewById<View>(R.id.tv_profile_full_name) != null }
        // Eleven seconds pass the match card's ten, so a matched member is Joining here; otherwise
        // the result is null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        return (screen.live().state.value as? LiveContract.Joining)?.name
    }

    @Test
    fun theSearchingPanelsMinimizeLeavesTheScreenAndItsLeaveConfirmedFreesTheMember() {
        val asha = open(46, "ZLV1001", "asha.k@example.com", "Asha@1234")
        asha.ready()
        // The connecting timer shows that the searching panel is up.
        awaitMain { asha.findViewById<TextView>(R.id.tv_connecting_timer) != null }

        // The leave sheet is looked up among the container's child fragments; null while it is not
        // shown.
        fun sheet() = container(asha).childFragmentManager.fragments.filterIsInstance<FenteRioCancelParticipationConfirmationBottomSheetFragment>().singleOrNull()
        fun leaveSheet(): FenteRioCancelParticipationConfirmationBottomSheetFragment {
            asha.findViewById<View>(R.id.btn_leave_event).performClick()
            awaitMain { sheet() != null }
            return sheet()!!
        }
        // Later closes the sheet and keeps the screen open.
        leaveSheet().binding.btnLater.performClick()
        awaitMain { sheet() == null }
        assertTrue(!asha.isFinishing)
        // Yes finishes the screen and ends Asha's state.
        leaveSheet().binding.btnYes.performClick()
        awaitMain { asha.isFinishing }
        assertTrue(asha.live().state.value is LiveContract.Ended)
        // With Asha out, Rohan and Kabir in event 46 must pair with each other.
        val rohan = open(46, "ZLV1002", "rohan.m@example.com", "Rohan@5678").apply { ready() }
        val kabir = open(46, "ZLV1003", "kabir.s@example.com", "Kabir@2468").apply { ready() }
        assertEquals(listOf("ZLV1003", "ZLV1002"), listOf(partnerOf(rohan), partnerOf(kabir)))

        // Alone in event 47, Vivek's minimize control still finishes his screen.
        val vivek = open(47, "ZLV1004", "vivek.r@example.com", "Vivek@1357").apply { ready() }
        awaitMain { vivek.findViewById<View>(R.id.minimize_event) != null }
        vivek.findViewById<View>(R.id.minimize_event).performClick()
        awaitMain { vivek.isFinishing }
    }

    @Test
    fun endingACallSetsTheStateByItsReasonAndFreesBothForAnotherMatch() {
        val (asha, rohan) = match(48)
        // MEMBER_ENDED puts Asha in Rejected for session s1.
        asha.live().onAction(ProfileAction.CallEnded("s1", true, CallEndReason.MEMBER_ENDED))
        assertEquals(LiveContract.Rejected("s1"), asha.live().state.value)
        // AUTO_DISCONNECT sends Rohan straight back to searching.
        rohan.live().onAction(ProfileAction.CallEnded("s1", true, CallEndReason.AUTO_DISCONNECT))
        assertEquals(LiveContract.FindingMatch(FindMatchLabels.SEARCH), rohan.live().state.value)
        // CALL_NO_SHOW shows Calling first, then returns to searching after 4 s.
        asha.live().onAction(ProfileAction.CallEnded("s1", true, CallEndReason.CALL_NO_SHOW))
        awaitMain { asha.live().state.value == LiveContract.Calling }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(LiveContract.FindingMatch(FindMatchLabels.SEARCH), asha.live().state.value)

        // After both retry, Kabir in event 48 is matched with one of them, so both were freed for
        // another match.
        asha.live().onAction(ProfileAction.FindMatchRetry)
        rohan.live().onAction(ProfileAction.FindMatchRetry)
        val kabir = open(48, "ZLV1003", "kabir.s@example.com", "Kabir@2468").apply { ready() }
        assertTrue(partnerOf(kabir) in listOf("ZLV1001", "ZLV1002"))
    }
}
