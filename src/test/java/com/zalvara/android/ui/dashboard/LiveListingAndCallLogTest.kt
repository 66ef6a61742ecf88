/*
 * Robolectric tests of what opens from the menu's live card: the multi-event listing, a past
 * event's call log and its connect action, onboarding, opting in, and the premium live banner.
 * liveCard logs a member in, mounts EpoxyMenuFragment and returns the Loaded card's EventState.
 * Tests click that state, then opened() takes the next started intent that names a component and
 * builds its activity. Results are read from views through texts(), from the StandInBackend's
 * events, interests and tracked events, from toasts and from child fragments. Two tests reach
 * objects the injector holds by calling private DaggerAppComponent methods through reflection.
 */
package com.zalvara.android.ui.dashboard

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.events.state.EventState
import app.liveevent.repository.RefreshGate
import app.socket.request.FenteRioRequest
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_status.tracking.FenteRioEventCardReferrer
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_call_log.activity.FenteRioCallLogActivity
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_call_log.fragment.FenteRioEventCallLogData
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.activity.FenteRioMultiEventListingActivity
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_listing.fragment.FenteRioEventData
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_onboarding.activity.FenteRioOnboardingActivity
import com.zalvara.android.data.preference.persistable_preferences.PersistablePreferencesHelper
import backend.StandInBackend
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_opt_in_bottomsheet.fragment.FenteRioOptInSuccessBottomSheetFragment
import fenterio.eventcard.FenteRioCardAction
import fenterio.eventcard.FenteRioEventCardState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.di3.DaggerAppComponent
import app.di3.InjectorHolder
import app.live.banner.createPremiumBannerDelegate
import app.membership.GateState
import app.tracking4.FenteRioTracker
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import items.DisplayableItem
import org.robolectric.shadows.ShadowLooper
import sdk.LiveSocketServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.RuntimeEnvironment
import executors.AppExecutors
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LiveListingAndCallLogTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * Both fields are set by liveCard; tests that use them must call it first.
     */
    private lateinit var menu: MainActivity
    private lateinit var menuFragment: EpoxyMenuFragment

    /** Logs the member in, opens the menu in the main screen and waits for its live card. */
    private fun liveCard(memberlogin: String, email: String, password: String): EventState {
        backendRule.logIn(memberlogin, email, password)
        menu = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        menuFragment = EpoxyMenuFragment()
        menu.supportFragmentManager.beginTransaction().add(R.id.main_container, menuFragment).commitNow()
        val card = menuFragment.liveEventViewModel
        card.handleViewAction(FenteRioCardAction.Load)
        // Unlike the join in the event screen tests, this waits for any Loaded state, whether
        // live, past or open for opt-in.
        awaitMain { card.state.value is FenteRioEventCardState.Loaded }
        return (card.state.value as FenteRioEventCardState.Loaded).eventState
    }

    private fun <T : Activity> opened(type: Class<T>): T {
        // The tabs behind the menu may ask for permissions: the screen opened is the activity with a component.
        var intent: Intent? = null
        // generateSequence pops started intents until none remain and stops at the first one with
        // a component. Component-less intents before it, such as permission requests, are consumed
        // and dropped. If none matches yet, awaitMain tries again.
        awaitMain { generateSequence { shadowOf(menu).nextStartedActivity }.firstOrNull { it.component != null }?.also { intent = it } != null }
        assertEquals(type.name, intent!!.component!!.className)
        // Rebuilds the opened screen from the captured intent, so it receives the same extras.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Walks the tree depth-first with children in index order, so first() and last() are the first
     * and last texts in layout order. Views that are neither TextView nor ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun tappingTheMenusLiveCardOpensTheListingWithTheLivePage() {
        val card = liveCard("ZLV1001", "asha.k@example.com", "Asha@1234")
        card.onCardClick()
        val listing = opened(FenteRioMultiEventListingActivity::class.java)
        val page = listing.findViewById<RecyclerView>(R.id.rv_event_details)
        // Waits for at least five rows and for the footer to load; both are read just below.
        awaitMain { page.childCount >= 5 && listing.getFooterDetails() != null }
        assertEquals(listOf("Passes left", "03"), texts(page).take(2))
        assertEquals("1800 209 1234", listing.getFooterDetails().fenteRioHelplineNumber)
        // Turns the gate off and stops a new listing screen, which must turn the gate back on.
        RefreshGate.isEnabled = false
        Robolectric.buildActivity(FenteRioMultiEventListingActivity::class.java).setup().stop()
        assertTrue(RefreshGate.isEnabled)
    }

    @Test
    fun viewMatchesOnAPastEventsCardOpensItsCallLogWithTheMembersSpokenTo() {
        val card = liveCard("ZLV1002", "rohan.m@example.com", "Rohan@5678")
        // Member ZLV1002's card shows a finished event, so its CTA opens the call log instead of
        // joining.
        assertTrue(card is EventState.PostEventState)
        card.onCtaClick()
        val log = opened(FenteRioCallLogActivity::class.java)
        val rows = log.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for two rows and for the first row to carry bound text, not an empty placeholder.
        awaitMain { rows.childCount == 2 && texts(rows).first().isNotEmpty() }
        assertEquals("Pune Sunday Meet", log.findViewById<TextView>(R.id.event_name).text.toString())
        assertTrue(log.findViewById<TextView>(R.id.spoke_to_matches).text.contains("Sun, 13 Dec"))
        assertEquals(View.GONE, log.findViewById<View>(R.id.bulk_interest_shimmer).visibility)
        val shown = texts(rows)
        assertEquals(listOf("ZLV1005", "Share feedback"), listOf(shown.first(), shown.last()))
        log.findViewById<View>(R.id.back_button).performClick()
        assertTrue(log.isFinishing)
    }

    @Test
    fun aCallTheLiveSocketMadeAtAnEventIsInItsCallLog() {
        // Two members open sockets on event "43" with no-op handlers, each sends a find-match
        // request, and then both sockets close. The event is then added as completed with both as
        // participants, so member ZLV1001's call log must list the other member.
        val members = listOf("ZLV1002", "ZLV1001").map { LiveSocketServer.open("43", it) {} }
        members.forEach { LiveSocketServer.receive(it, FenteRioRequest.newFindMatch()) }
        members.forEach(LiveSocketServer::close)
        backendRule.backend.liveEvents.add(0, StandInBackend.LiveEvent(43, "Live Now", "completed", "VOX", "", mutableListOf("ZLV1001", "ZLV1002"), "Tue, 15 Dec"))
        liveCard("ZLV1001", "asha.k@example.com", "Asha@1234").onCtaClick()
        val rows = opened(FenteRioCallLogActivity::class.java).findViewById<RecyclerView>(R.id.recycler_view)
        awaitMain { rows.childCount == 2 && texts(rows).first().isNotEmpty() }
        assertEquals("Rohan M", texts(rows).first())
    }

    @Test
    fun connectOnACallLogRowSendsOneInvitationAndShowsNoError() {
        liveCard("ZLV1002", "rohan.m@example.com", "Rohan@5678").onCtaClick()
        val rows = opened(FenteRioCallLogActivity::class.java).findViewById<RecyclerView>(R.id.recycler_view)
        fun connect(): View? {
            // Measures and lays out the list by hand at a width of exactly 1080 and a height of at
            // most 1920, so that rows get bound and the connect button can be found.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            rows.layout(0, 0, 1080, 1920)
            return rows.findViewById(R.id.btn_morph_connect_now)
        }
        awaitMain { connect() != null }
        // Clears earlier toasts, so the null check at the end only sees toasts raised after the
        // click.
        ShadowToast.reset()
        connect()!!.performClick()
        // Relationship actions are sent one after another on their executor; its answers come back on the main thread.
        val executors = DaggerAppComponent::class.java.getDeclaredMethod("appExecutors").apply { isAccessible = true }
            .invoke(InjectorHolder.injector) as AppExecutors
        // A latch task is queued behind the invitation. Because the executor runs tasks one after
        // another, the invitation has run by the time the latch opens. The boolean from the wait
        // is ignored.
        val sent = CountDownLatch(1)
        executors.relationshipIO.execute { sent.countDown() }
        sent.await(10, TimeUnit.SECONDS)
        // Runs the answers posted back to the main thread before anything is asserted.
        ShadowLooper.idleMainLooper()
        // Exactly one pending invitation from ZLV1002 to ZLV1005 proves one click sends one
        // invitation.
        assertEquals(listOf("pending"), backendRule.backend.interests.filter { it.from == "ZLV1002" && it.to == "ZLV1005" }.map { it.status })
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theListingOpensAPastEventsCallLogWithTheEventsDateAndFeedbackPage() {
        val past = liveCard("ZLV1002", "rohan.m@example.com", "Rohan@5678") as EventState.PostEventState
        // The listing is built without an intent, and openCallLog is called on it directly with
        // the past event.
        val listing = Robolectric.buildActivity(FenteRioMultiEventListingActivity::class.java).setup().get()
        listing.openCallLog(past, FenteRioEventCardReferrer.MY_ZALVARA_WIDGET)
        val data = shadowOf(listing).nextStartedActivity.getParcelableExtra<FenteRioEventCallLogData>("FenteRioEventCallLogData")
        // Data class equality compares every field: id, name, date, feedback path, both statuses
        // and the referrer.
        assertEquals(FenteRioEventCallLogData(41, "Pune Sunday Meet", "Sun, 13 Dec", "live/41/feedback", "completed", "confirmed",
            FenteRioEventCardReferrer.MY_ZALVARA_WIDGET), data)
    }

    private fun onboardingShown() = PersistablePreferencesHelper(RuntimeEnvironment.getApplication()).getHasShownFenteRioOnBoarding()

    @Test
    fun joiningAFirstEventShowsTheOnboardingWhoseCtaOpensTheListing() {
        backendRule.backend.liveEvents.add(0, StandInBackend.LiveEvent(43, "Live Now", "live", "VOX", "", mutableListOf("ZLV1001"), "Tue, 15 Dec"))
        liveCard("ZLV1001", "asha.k@example.com", "Asha@1234").onCtaClick()
        val onboarding = opened(FenteRioOnboardingActivity::class.java)
        // The onboarding screen sets the shown flag as soon as it opens.
        assertTrue(onboardingShown())
        onboarding.findViewById<View>(R.id.cta_button).performClick()
        assertTrue(onboarding.isFinishing)
        assertEquals(FenteRioMultiEventListingActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)
    }

    @Test
    fun closingTheOnboardingStartsTheEventAndWithoutAnEventItClosesUnshown() {
        backendRule.backend.liveEvents.add(0, StandInBackend.LiveEvent(43, "Live Now", "live", "VOX", "", mutableListOf("ZLV1001"), "Tue, 15 Dec"))
        liveCard("ZLV1001", "asha.k@example.com", "Asha@1234").onCtaClick()
        val onboarding = opened(FenteRioOnboardingActivity::class.java)
        onboarding.findViewById<View>(R.id.close_button).performClick()
        assertTrue(onboarding.isFinishing)
        // Closing onboarding starts the event's service with event 43 in its event_params extra.
        val event = shadowOf(onboarding).nextStartedService.getParcelableExtra<FenteRioEventData>("event_params")
        assertEquals(43, event!!.eventId)

        // Resets the flag, then opens onboarding with no event. The screen finishes at once and
        // leaves the flag false.
        PersistablePreferencesHelper(RuntimeEnvironment.getApplication()).setHasShownFenteRioOnBoarding(false)
        val withoutEvent = Robolectric.buildActivity(FenteRioOnboardingActivity::class.java).setup().get()
        assertTrue(withoutEvent.isFinishing)
        assertFalse(onboardingShown())
    }

    @Test
    fun countingInOnTheLiveCardShowsTheOptInSuccessSheet() {
        // With no event seeded, member ZLV1001's card is event 42, which this member has not
        // joined. The CTA opts in and appends the member to that event's participants.
        liveCard("ZLV1001", "asha.k@example.com", "Asha@1234").onCtaClick()
        awaitMain { menuFragment.childFragmentManager.fragments.any { it is FenteRioOptInSuccessBottomSheetFragment } }
        assertEquals(listOf("ZLV1002", "ZLV1001"), backendRule.backend.liveEvents.first { it.id == 42 }.participants)
        // single() also checks that the sheet is the only child fragment.
        assertTrue(menuFragment.childFragmentManager.fragments.single() is FenteRioOptInSuccessBottomSheetFragment)
    }

    @Test
    fun countingInOnAStaleCardShowsTheSheetWhenAlreadyInAndAnErrorWhenTheEventIsGone() {
        val card = liveCard("ZLV1001", "asha.k@example.com", "Asha@1234")
        val event = backendRule.backend.liveEvents.first { it.id == 42 }
        // Joining on the backend behind the card's back leaves the card stale. Tapping it must
        // still show the success sheet.
        event.participants.add("ZLV1001")
        card.onCtaClick()
        awaitMain { menuFragment.childFragmentManager.fragments.any { it is FenteRioOptInSuccessBottomSheetFragment } }

        // Once the event is removed, the same stale tap must end in the generic error toast.
        backendRule.backend.liveEvents.remove(event)
        card.onCtaClick()
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theLiveBannerRowOpensTheListingAndItsDismissIsTrackedAndHandedOn() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // A plain FragmentActivity hosts the banner row on its own, with no menu.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tracker = DaggerAppComponent::class.java.getDeclaredMethod("fenteRioTracker").apply { isAccessible = true }
            .invoke(InjectorHolder.injector) as FenteRioTracker
        var dismissed = 0
        val list = RecyclerView(screen).apply { layoutManager = LinearLayoutManager(screen) }
        // A single GateState.Denied item is enough for the premium banner delegate to bind one
        // row.
        list.adapter = ListDelegationAdapter<List<DisplayableItem>>(createPremiumBannerDelegate({ dismissed++ }, tracker)).apply { items = listOf(GateState.Denied) }
        screen.setContentView(list)
        // Lets the list lay out its row so the buttons can be found.
        ShadowLooper.idleMainLooper()
        list.findViewById<View>(R.id.explore_events_button).performClick()
        assertEquals(FenteRioMultiEventListingActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        list.findViewById<View>(R.id.dismiss_button).performClick()
        assertEquals(1, dismissed)
        // Waits for both tracked events. They are sorted before comparing because the test does
        // not fix their arrival order.
        awaitMain { backendRule.backend.trackedEvents["ZLV1001"].orEmpty().size == 2 }
        assertEquals(listOf("zalvara_live_banner_premium_dismissed", "zalvara_live_banner_premium_explore_events_clicked"),
            backendRule.backend.trackedEvents.getValue("ZLV1001").map { it.get("event").asString }.sorted())
    }
}
