package com.zalvara.android.ui.dashboard

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_call_log.activity.FenteRioCallLogActivity
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.activity.FenteRioMultiEventListingActivity
import com.zalvara.android.ui.login.NewLoginActivity
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_status.tracking.FenteRioCTAReferrer
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.delegates.fenteRioFAQDelegate
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.delegates.fenteRioFooterDelegate
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.delegates.fenteRioPastEventGlimpseDelegate
import androidx.viewpager2.widget.ViewPager2
import items.DisplayableItem
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import app.events.state.EventState
import backend.StandInBackend
import com.android.zalvara.zalvara_live.R as LiveR
import com.google.android.exoplayer2.ui.PlayerView
import com.patelshaadi.android.R
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.activity.ZalvaraVideoPlaybackActivity
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.EventDetailsListingAdapterStates
import com.zalvara.android.ui.main.MainActivity
import confirmation.ErrorType
import fenterio.eventcard.FenteRioCardAction
import fenterio.eventcard.FenteRioEventCardEvent
import fenterio.eventcard.FenteRioEventCardState
import fenterio.eventdetails.FenteRioEventDetailsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveEventCardTest {

    @get:Rule
    val backendRule = StandInBackendRule()
    /**
     * A getter, so each use reads the rule's current backend.
     */
    private val backend get() = backendRule.backend

    private lateinit var fragment: EpoxyMenuFragment
    /**
     * The menu fragment's live-event view model, which holds the card's state and handles its
     * actions.
     */
    private val card get() = fragment.liveEventViewModel
    /**
     * Every event the card emits, in order; tap clears it before each click.
     */
    private val events = mutableListOf<FenteRioEventCardEvent>()
    /**
     * The event state only while the card's state is Loaded; null otherwise.
     */
    private val shown get() = (card.state.value as? FenteRioEventCardState.Loaded)?.eventState

    /** Logs [memberlogin] in at the backend, stores the session where the login does and opens the menu in the main screen. */
    private fun openMenu(email: String, password: String, memberlogin: String) {
        backendRule.logIn(memberlogin, email, password)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fragment = EpoxyMenuFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.main_container, fragment).commitNow()
        // observeForever collects events without a lifecycle owner; the observer stays registered
        // for the rest of the test.
        card.event.observeForever { events.add(it) }
    }

    private fun openAshasMenu() = openMenu("asha.k@example.com", "Asha@1234", "ZLV1001")

    /** Logs the member in on the login screen and opens the Menu tab of the main screen it starts, once its dashboard has loaded; the live-event card. */
    private fun logInAndOpenTheMenuTab(email: String, password: String): View {
        val login = Robolectric.buildActivity(NewLoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.edt_username).setText(email)
        login.findViewById<EditText>(R.id.edt_password).setText(password)
        login.findViewById<View>(R.id.btn_login).performClick()
        awaitMain { shadowOf(login).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.tab_menu
        fragment = main.supportFragmentManager.findFragmentByTag("tab_0") as EpoxyMenuFragment
        // The wait ends once the dashboard load has finished and the spinner is off.
        awaitMain { !fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container).isRefreshing }
        return fragment.requireView().findViewById(R.id.live_event_card)
    }

    @Test
    fun aMemberOutsideTheMenusExperimentsSeesNoLiveCardOnTheMenuTab() {
        val ashas = logInAndOpenTheMenuTab("asha.k@example.com", "Asha@1234")
        // There is no state to wait for when the card stays hidden, so background work gets half a
        // second and the main looper is idled before the check.
        Thread.sleep(500)
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, ashas.visibility)
    }

    @Test
    fun aMemberInTheMenusExperimentsSeesTheLiveCardOnTheMenuTabAfterLoginAndItsTapsLeadOn() {
        // Rohan's account falls in the menu's experiments, so his card shows.
        val rohans = logInAndOpenTheMenuTab("rohan.m@example.com", "Rohan@5678")
        awaitMain { rohans.isShown }
        val button = rohans.findViewById<TextView>(R.id.btn_live_event_cta)
        assertEquals(listOf("Pune Sunday Meet", "Sun, 13 Dec", "See matches"),
            listOf(rohans.findViewById<TextView>(R.id.tv_live_event_name), rohans.findViewById(R.id.tv_live_event_date), button).map { it.text.toString() })
        // Clearing earlier starts means each peek below sees only the activity started by that
        // tap.
        val main = shadowOf(fragment.requireActivity()).apply { clearNextStartedActivities() }
        // Tapping the card opens the multi-event listing; the CTA button opens the call log.
        rohans.performClick()
        awaitMain { main.peekNextStartedActivity() != null }
        assertEquals(FenteRioMultiEventListingActivity::class.java.name, main.nextStartedActivity.component!!.className)
        button.performClick()
        awaitMain { main.peekNextStartedActivity() != null }
        assertEquals(FenteRioCallLogActivity::class.java.name, main.nextStartedActivity.component!!.className)
    }

    /** The card the menu's live-event view model shows once loaded. */
    private inline fun <reified T : EventState> loadedCard(): T {
        // Sends Load, then waits until the state is of type T; a card whose state is of another
        // type makes the wait run out.
        card.handleViewAction(FenteRioCardAction.Load)
        awaitMain { shown is T }
        return shown as T
    }

    private fun tap(state: EventState, vararg expected: FenteRioEventCardEvent) {
        events.clear()
        state.onCtaClick()
        // Waits for at least as many events as expected, then compares the whole list, so an extra
        // event fails the assertion.
        awaitMain { events.size >= expected.size }
        assertEquals(expected.toList(), events)
    }

    /** The live events tracked for Asha (the main screen's tabs track their own). */
    private fun liveEvents() = synchronized(backend) { backend.trackedEvents["ZLV1001"].orEmpty().filter { it["event"]?.asString?.startsWith("zalvara_live") == true } }

    private fun weekendMeet() = backend.liveEvents.first { it.id == 42 }

    @Test
    fun countMeInOnTheMenusLiveCardOptsTheMemberIn() {
        openAshasMenu()
        val upcoming = loadedCard<EventState.Upcoming>()
        assertEquals("Weekend Video Meet", upcoming.eventDetails.eventName)
        // Count me in emits Loading, Idle and then Done, after which the card shows the confirmed
        // state.
        tap(upcoming, FenteRioEventCardEvent.Loading, FenteRioEventCardEvent.Idle, FenteRioEventCardEvent.Done)
        awaitMain { shown is EventState.Confirmed }
        assertTrue(shown is EventState.Confirmed)
        // The member is appended after the existing participant.
        assertEquals(listOf("ZLV1002", "ZLV1001"), weekendMeet().participants)
        awaitMain { liveEvents().isNotEmpty() }
        assertEquals("zalvara_live_count_me_in_clicked", liveEvents().single().get("event").asString)
    }

    @Test
    fun theMenuShowsTheUpcomingEventsCardWhoseCountMeInCountsTheMemberIn() {
        openAshasMenu()
        loadedCard<EventState.Upcoming>()
        val view = fragment.requireView().findViewById<View>(R.id.live_event_card)
        val button = view.findViewById<TextView>(R.id.btn_live_event_cta)
        assertEquals(listOf("Weekend Video Meet", "Sun, 20 Dec", "Count me in"),
            listOf(view.findViewById<TextView>(R.id.tv_live_event_name), view.findViewById(R.id.tv_live_event_date), button).map { it.text.toString() })
        // Tapping the card asks to show the event detail; tapping the button hides itself once the
        // member is counted in.
        view.performClick()
        awaitMain { events.lastOrNull() is FenteRioEventCardEvent.ShowEventDetail }
        button.performClick()
        awaitMain { button.visibility == View.GONE }
        assertEquals(listOf("ZLV1002", "ZLV1001"), weekendMeet().participants)
    }

    @Test
    fun countMeInTellsAnAlreadyCountedInMemberAndAnEventThatIsOver() {
        openAshasMenu()
        val upcoming = loadedCard<EventState.Upcoming>()
        // Adding the member beforehand makes the next count-me-in report AlreadyConfirmed.
        weekendMeet().participants.add("ZLV1001")
        tap(upcoming, FenteRioEventCardEvent.Loading, FenteRioEventCardEvent.Idle,
            FenteRioEventCardEvent.AlreadyConfirmed(upcoming.eventDetails))
        // Replaces event 42 with a completed copy whose only participant is ZLV1002; counting in
        // then reports an Expired error.
        backend.liveEvents[backend.liveEvents.indexOf(weekendMeet())] =
            StandInBackend.LiveEvent(42, "Weekend Video Meet", "completed", "VOX", "", mutableListOf("ZLV1002"), "Tue, 15 Dec")
        tap(upcoming, FenteRioEventCardEvent.Loading, FenteRioEventCardEvent.Idle,
            FenteRioEventCardEvent.ConfirmError(ErrorType.Expired, upcoming.eventDetails))
        // The card ends up on an eligible state, while the backend list stays without the member.
        awaitMain { shown?.eventDetails?.details?.isEligible == true }
        assertEquals(listOf("ZLV1002"), weekendMeet().participants)
    }

    @Test
    fun theWidgetIsFetchedOnceUntilAReloadOpensTheGateAgain() {
        openAshasMenu()
        loadedCard<EventState.Upcoming>()
        // A live event at the front of the list would now be picked first.
        backend.liveEvents.add(0, StandInBackend.LiveEvent(43, "Live Now", "live", "VOX", "", mutableListOf("ZLV1001"), "Tue, 15 Dec"))
        // A second Load fetches nothing new, so after half a second the card still shows event 42.
        card.handleViewAction(FenteRioCardAction.Load)
        Thread.sleep(500)
        ShadowLooper.idleMainLooper()
        assertEquals(42, shown!!.eventDetails.eventId)
        // Reload fetches again and picks up the live event 43.
        card.handleViewAction(FenteRioCardAction.Reload)
        awaitMain { shown is EventState.Live }
        assertEquals(43, shown!!.eventDetails.eventId)
    }

    @Test
    fun joinOpensTheEventWithItsContentAndAFailedLoadEndsTheSpinner() {
        // Added before opening, so the first load already shows the live event.
        backend.liveEvents.add(0, StandInBackend.LiveEvent(43, "Live Now", "live", "VOX", "", mutableListOf("ZLV1001"), "Tue, 15 Dec"))
        openAshasMenu()
        val live = loadedCard<EventState.Live>()
        events.clear()
        live.onCtaClick()
        // Joining emits exactly three events: Loading, Idle, then OpenEventDetails.
        awaitMain { events.size == 3 }
        assertEquals(listOf(FenteRioEventCardEvent.Loading, FenteRioEventCardEvent.Idle), events.take(2))
        val opened = events.last() as FenteRioEventCardEvent.OpenEventDetails
        // The helpline is compared by length with its spaces removed; "1800 209 1234" becomes 11
        // digits, the length of "18002091234".
        assertEquals(listOf(43, "live/events", 4, 2, "18002091234".length),
            listOf(opened.eventId, opened.eventUrl, opened.onBoardingData.faq.initialList.size,
                opened.onBoardingData.faq.additionalList.size, opened.onBoardingData.footer.fenteRioHelplineNumber.replace(" ", "").length))
        // With the sessions gone the load fails, and only Loading and Idle follow the tap.
        backend.sessions.clear()
        tap(live, FenteRioEventCardEvent.Loading, FenteRioEventCardEvent.Idle)
    }

    /**
     * Scoped to the activity, so repeated calls return the same view model until the activity's
     * store is cleared.
     */
    private fun details() = ViewModelProvider(fragment.requireActivity(), fragment.viewModelFactory).get(FenteRioEventDetailsViewModel::class.java)

    private fun detailsRows(): List<EventDetailsListingAdapterStates> {
        val details = details()
        // Waits until more than one row has loaded, then returns the listing.
        awaitMain { (details.state.value?.listingItems?.size ?: 0) > 1 }
        return details.state.value!!.listingItems
    }

    @Test
    fun eventDetailsShowPassesOrTheEventsHeldThenPastEventsFaqsAndTheHelpline() {
        openAshasMenu()
        val rows = detailsRows()
        // With passes left, the first row shows them; without, it shows the events-held row.
        assertEquals(EventDetailsListingAdapterStates.EventPassesDetails("Passes left", "03"), rows[0])
        assertTrue(rows[1] is EventDetailsListingAdapterStates.EventListingDetails)
        assertEquals(listOf("Pune Sunday Meet"), (rows[2] as EventDetailsListingAdapterStates.FenteRioPastEventsDetails).videosList.map { it.title })
        val faq = rows[3] as EventDetailsListingAdapterStates.FenteRioFAQDetails
        assertEquals(listOf(4, 2), listOf(faq.initialList.size, faq.additionalList.size))
        assertEquals(EventDetailsListingAdapterStates.FenteRioFooterDetails("1800 209 1234"), rows[4])
        // Removing the passes and clearing the store forces a new view model, whose first row
        // becomes EventsConductedDetails(1, 3).
        backend.livePasses.remove("ZLV1001")
        fragment.requireActivity().viewModelStore.clear()
        assertEquals(EventDetailsListingAdapterStates.EventsConductedDetails(1, 3), detailsRows()[0])
    }

    @Test
    fun faqShowsFourQuestionsViewMoreAddsTheRestAndTheHelplineOpensTheDialer() {
        openAshasMenu()
        val activity = fragment.requireActivity()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            // Only the FAQ and footer rows are given to an adapter holding just their two
            // delegates.
            adapter = ListDelegationAdapter<List<DisplayableItem>>(
                fenteRioFAQDelegate(details(), FenteRioCTAReferrer.FAQ), fenteRioFooterDelegate(details())
            ).apply { items = detailsRows().filter { it is EventDetailsListingAdapterStates.FenteRioFAQDetails || it is EventDetailsListingAdapterStates.FenteRioFooterDetails } }
        }
        // Setting the list as the content view lays it out, so its children exist after idling.
        activity.setContentView(list)
        ShadowLooper.idleMainLooper()
        val faq = list.getChildAt(0)
        val questions = faq.findViewById<RecyclerView>(R.id.rv_faq)
        fun shown() = (0 until questions.childCount).map { questions.getChildAt(it).findViewById<TextView>(R.id.tv_question).text.toString() }
        // The FAQ shows only its four initial questions at first.
        assertEquals(4, shown().size)
        val footer = list.getChildAt(1)
        assertEquals("18002091234", footer.findViewById<TextView>(R.id.tv_helpline_number).text.toString())
        footer.findViewById<View>(R.id.helpline_layout).performClick()
        // Tapping the helpline starts a dial intent for the number.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_DIAL, "tel:18002091234"), listOf(dial.action, dial.data.toString()))
        // View more appends the two extra questions to the four initial ones; drop(3) on those six
        // rows leaves the fourth initial question and the two extras.
        faq.findViewById<View>(R.id.btn_view_more).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Can I leave early?", "Is my number shared?", "What is a pass?"), shown().drop(3))
        assertEquals(View.GONE, faq.findViewById<View>(R.id.btn_view_more).visibility)
        // Tapping a question shows its answer.
        questions.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, questions.getChildAt(0).findViewById<View>(R.id.tv_answer).visibility)
        // The helpline and FAQ taps are each tracked, as two live events.
        awaitMain { liveEvents().size == 2 }
        assertEquals(setOf("zalvara_live_helpline_number_clicked", "zalvara_live_faq_clicked"),
            liveEvents().map { it.get("event").asString }.toSet())
    }

    @Test
    fun pastEventGlimpsesShowAPageAnEventAndATapPlaysItsVideo() {
        openAshasMenu()
        val activity = fragment.requireActivity()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            // Only the past-event rows are given to an adapter holding just the glimpse delegate.
            adapter = ListDelegationAdapter<List<DisplayableItem>>(fenteRioPastEventGlimpseDelegate(details(), FenteRioCTAReferrer.PAST_EVENTS))
                .apply { items = detailsRows().filterIsInstance<EventDetailsListingAdapterStates.FenteRioPastEventsDetails>() }
        }
        activity.setContentView(list)
        ShadowLooper.idleMainLooper()
        // The ViewPager2's first child is its internal RecyclerView, which holds the pages.
        val pages = list.getChildAt(0).findViewById<ViewPager2>(R.id.view_pager).getChildAt(0) as RecyclerView
        assertEquals(1, pages.adapter!!.itemCount)
        val page = pages.getChildAt(0)
        assertEquals("Pune Sunday Meet", page.findViewById<TextView>(R.id.tv_glimpse_title).text.toString())
        page.performClick()
        val video = shadowOf(activity).nextStartedActivity
        assertEquals(ZalvaraVideoPlaybackActivity::class.java.name, video.component!!.className)
        // Building the playback activity from the captured intent gives its player.
        val player = Robolectric.buildActivity(ZalvaraVideoPlaybackActivity::class.java, video).setup().get()
            .findViewById<PlayerView>(LiveR.id.exoplayer).player!!
        // The player holds the event's video and is set to play when ready.
        assertEquals(listOf("live/videos/pune.mp4", true), listOf(player.currentMediaItem!!.localConfiguration!!.uri.toString(), player.playWhenReady))
        awaitMain { liveEvents().isNotEmpty() }
        val tracked = liveEvents().single()
        // The tracked click carries the past_events referrer.
        assertEquals(listOf("zalvara_live_past_event_glimpse_clicked", "past_events"), listOf(tracked.get("event").asString, tracked.get("referrer").asString))
    }
}
