/*
 * Robolectric tests that take a logged-in member from the menu's live card into the live event
 * screen and its foreground service. They check the screen's keep-screen-on flag, the meet
 * manager's in-event flag, the onboarding video player and ready button, the notification's way
 * back and which return is tracked. Every test but one sets up through join: it seeds the event,
 * logs in, marks onboarding as shown, mounts EpoxyMenuFragment and clicks the loaded card's CTA.
 * joinFromTheMenu then takes the started activity intent and service intent, in that order, so
 * tests can rebuild the activity or service from them.
 */
package com.zalvara.android.ui.dashboard

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.WindowManager
import app.di3.InjectorHolder
import app.events.state.EventState
import backend.StandInBackend
import com.android.zalvara.zalvara_live.R as LiveR
import com.google.android.exoplayer2.ui.PlayerView
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event.activity.FenteRioEventActivity
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event.service.FenteRioForeGroundService
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_webview.activity.FenteRioEventWebViewActivity
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.EventDetailsListingAdapterStates
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_listing.fragment.FenteRioEventData
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_listing.fragment.FenteRioOnboardingData
import com.zalvara.android.ui.main.MainActivity
import fenterio.eventcard.FenteRioCardAction
import fenterio.eventcard.FenteRioEventCardState
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import com.zalvara.android.data.preference.persistable_preferences.PersistablePreferencesHelper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class LiveEventScreenTest {

    @get:Rule
    val backendRule = StandInBackendRule()
    /**
     * A getter rather than a stored value, so every access reads the rule's current backend.
     */
    private val backend get() = backendRule.backend

    /**
     * Set only by join; a test that reads shadowOf(menu) before calling join fails with an
     * uninitialized property error.
     */
    private lateinit var menu: Activity

    /** Asha joins live event [event] on her menu's live card. */
    private fun join(event: StandInBackend.LiveEvent, opens: Class<out Activity>) {
        // Inserted at index 0, so the new event sits ahead of every event the backend already
        // lists.
        backend.liveEvents.add(0, event)
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // Marks onboarding as seen so the CTA opens the event itself; when the flag is unset, the
        // CTA opens the onboarding screen first.
        PersistablePreferencesHelper(RuntimeEnvironment.getApplication()).setHasShownFenteRioOnBoarding(true)
        menu = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The menu fragment is added by hand and committed with commitNow, so its view model can
        // be used on the next line.
        val fragment = EpoxyMenuFragment()
        (menu as MainActivity).supportFragmentManager.beginTransaction().add(R.id.main_container, fragment).commitNow()
        val card = fragment.liveEventViewModel
        card.handleViewAction(FenteRioCardAction.Load)
        // Waits until the card is Loaded and its event is Live; the cast on the next line depends
        // on this wait.
        awaitMain { (card.state.value as? FenteRioEventCardState.Loaded)?.eventState is EventState.Live }
        (card.state.value as FenteRioEventCardState.Loaded).eventState.onCtaClick()
        // peek does not consume the intent, so it is still there for joinFromTheMenu. The wait
        // ends only once the expected screen class is the next one started.
        awaitMain { shadowOf(menu).peekNextStartedActivity()?.component?.className == opens.name }
    }

    /** Joins a live video event: the intents it starts, the screen's then the service's. */
    private fun joinFromTheMenu(): Pair<Intent, Intent> {
        // Event 43 is live, of type "VOX", has an empty URL and already lists member ZLV1001 as a
        // participant.
        join(StandInBackend.LiveEvent(43, "Live Now", "live", "VOX", "", mutableListOf("ZLV1001"), "Tue, 15 Dec"), FenteRioEventActivity::class.java)
        // Each next call pops the intent it returns, so every call here happens once and in this
        // order.
        return shadowOf(menu).nextStartedActivity to shadowOf(menu).nextStartedService
    }

    /** The live events tracked for Asha (the main screen's tabs track their own). */
    private fun liveEvents() = synchronized(backend) { backend.trackedEvents["ZLV1001"].orEmpty().filter { it["event"]?.asString?.startsWith("zalvara_live") == true } }

    /**
     * In Kotlin the infix and binds tighter than !=, so this is (flags and FLAG_KEEP_SCREEN_ON) !=
     * 0, which is true whenever that bit is set.
     */
    private fun keepsScreenOn(activity: Activity) =
        activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0

    @Test
    fun joiningTheLiveCardOpensTheEventAndItsServiceAndAfterItsVideoReadySearchesForAMatch() {
        val (screen, service) = joinFromTheMenu()
        assertEquals(FenteRioForeGroundService::class.java.name, service.component!!.className)
        val event = screen.getParcelableExtra<FenteRioEventData>("event_params")!!
        // single() fails unless the event carries exactly one onboarding video.
        assertEquals(listOf(43, "live/videos/how.jpg"), listOf(event.eventId, event.onboardingData.onboardingVideos.single().thumbnail))
        val controller = Robolectric.buildActivity(FenteRioEventActivity::class.java, screen).setup()
        val activity = controller.get()
        assertTrue(keepsScreenOn(activity))
        assertTrue(InjectorHolder.injector.zalvaraMeetManager().isInFenteRioEvent)
        val player = activity.findViewById<PlayerView>(LiveR.id.exoplayer).player!!
        assertEquals("live/videos/how.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The ready button is not in the layout while the onboarding video plays.
        assertEquals(null, activity.findViewById<View>(LiveR.id.btn_ready))
        // Exit swaps the player out: afterwards exoplayer is gone and btn_ready can be found.
        activity.findViewById<View>(LiveR.id.iv_exit).performClick()
        assertEquals(null, activity.findViewById<View>(LiveR.id.exoplayer))
        // Clears earlier started activities, so the null check below only covers what the ready
        // click started.
        shadowOf(activity).clearNextStartedActivities()
        activity.findViewById<View>(LiveR.id.btn_ready).performClick()
        awaitMain { activity.findViewById<View>(com.android.zalvara.zalvara_live.R.id.tv_connecting_timer) != null }
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        // Pausing clears keep-screen-on, and only destroy clears the in-event flag.
        controller.pause()
        assertFalse(keepsScreenOn(activity))
        controller.stop().destroy()
        assertFalse(InjectorHolder.injector.zalvaraMeetManager().isInFenteRioEvent)
    }

    @Test
    fun theServicesNotificationBringsTheEventBackAndOnlyThatReturnIsTracked() {
        val (screen, start) = joinFromTheMenu()
        val controller = Robolectric.buildActivity(FenteRioEventActivity::class.java, screen).setup()
        // startCommand(0, 1) passes no flags and start id 1, which makes the service post its
        // foreground notification.
        val service = Robolectric.buildService(FenteRioForeGroundService::class.java, start).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        assertTrue(notification.flags and android.app.Notification.FLAG_ONGOING_EVENT != 0)
        // Redelivers a copy of the original screen intent. The single() below requires that this
        // redelivery adds no tracked event.
        controller.newIntent(Intent(screen))
        val back = shadowOf(notification.contentIntent).savedIntent
        assertEquals(FenteRioEventActivity::class.java.name, back.component!!.className)
        controller.newIntent(back)
        awaitMain { liveEvents().isNotEmpty() }
        // Gives any late tracking call time to land, so a second event would make single() fail
        // rather than slip by.
        Thread.sleep(300)
        val tracked = liveEvents().single()
        assertEquals(listOf("zalvara_live_call_push_notification_clicked", "43"),
            listOf(tracked.get("event").asString, tracked.get("event_id").asString))
    }

    @Test
    fun backOnTheEventsVideoLeavesTheEvent() {
        val activity = Robolectric.buildActivity(FenteRioEventActivity::class.java, joinFromTheMenu().first).setup().get()
        activity.findViewById<View>(LiveR.id.iv_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anEventWithoutOnboardingVideosIsReadyToJoinAtOnce() {
        // No videos and an empty FAQ and footer, so the screen skips the player and shows the
        // ready button at once.
        val data = FenteRioOnboardingData(emptyList(), emptyList(), emptyList(),
            EventDetailsListingAdapterStates.FenteRioFAQDetails(emptyList(), emptyList()), EventDetailsListingAdapterStates.FenteRioFooterDetails(""))
        val screen = Intent(RuntimeEnvironment.getApplication(), FenteRioEventActivity::class.java)
            .putExtra("event_params", FenteRioEventData(45, data))
        val activity = Robolectric.buildActivity(FenteRioEventActivity::class.java, screen).setup().get()
        assertEquals(null, activity.findViewById<View>(LiveR.id.exoplayer))
        assertTrue(activity.findViewById<View>(LiveR.id.btn_ready) != null)
    }

    @Test
    fun aWebEventOpensItsPageAndAnEventScreenWithoutItsEventStaysEmpty() {
        join(StandInBackend.LiveEvent(44, "Web Meet", "live", "WEB", "https://live.example/44", mutableListOf("ZLV1001"), "Tue, 15 Dec"),
            FenteRioEventWebViewActivity::class.java)
        // A web event passes its URL in the "url" extra and starts no service.
        assertEquals("https://live.example/44", shadowOf(menu).nextStartedActivity.getStringExtra("url"))
        assertEquals(null, shadowOf(menu).nextStartedService)
        // Built with no event_params extra, the event screen adds nothing to its container.
        val empty = Robolectric.buildActivity(FenteRioEventActivity::class.java).setup().get()
        assertEquals(0, empty.getBinding().container.childCount)
    }
}
