/*
 * Covers the live-event ribbon. After a member minimizes event 52 in FenteRioEventActivity, a
 * FenteRioRibbonView from the profile detail layout shows a countdown, reopens the event on tap
 * and hides once the event is left. The steps depend on order: the event is minimized before the
 * ribbon is bound, and the reopened activity is built from the intent the ribbon started. The
 * second test drives RibbonTextUpdater directly, collecting the text it gives for each
 * FenteRioContract state, including a SearchingState countdown that advances as the main looper
 * runs.
 */
package com.zalvara.android.zalvara_live.presentation.zalvara_live_ribbon

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.zalvara.zalvara_live.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event.activity.FenteRioEventActivity
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.EventDetailsListingAdapterStates
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_listing.fragment.FenteRioEventData
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_listing.fragment.FenteRioOnboardingData
import com.zalvara.kmm.zalvara_live.domain.usecase.zalvara_live_tracking.FenteRioEndStateReferrer
import com.zalvara.kmm.zalvara_live.presentation.zalvara_live.viewmodel.IFenteRioViewModel.FindMatchLabels
import fenterio.viewmodel.FenteRioContract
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FenteRioRibbonTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    @Test
    fun aMinimizedEventShowsItsRibbonOnTheProfileScreenATapReopensItAndLeavingTakesItAway() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // Empty onboarding content; the test only looks at the event id carried by
        // FenteRioEventData.
        val onboarding = FenteRioOnboardingData(emptyList(), emptyList(), emptyList(),
            EventDetailsListingAdapterStates.FenteRioFAQDetails(emptyList(), emptyList()), EventDetailsListingAdapterStates.FenteRioFooterDetails(""))
        val intent = Intent(RuntimeEnvironment.getApplication(), FenteRioEventActivity::class.java)
            .putExtra("event_params", FenteRioEventData(52, onboarding))
        val event = Robolectric.buildActivity(FenteRioEventActivity::class.java, intent).setup().get()
        // The ready button is tapped first; the minimize control is awaited after it.
        event.findViewById<View>(R.id.btn_ready).performClick()
        awaitMain { event.findViewById<View>(R.id.minimize_event) != null }
        event.findViewById<View>(R.id.minimize_event).performClick()
        // Minimizing is expected to finish the event screen.
        awaitMain { event.isFinishing }

        val profile = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A bare activity takes the profile detail layout so the ribbon view from that layout can
        // be bound with the ProfileDetailScreen referrer.
        profile.setContentView(R.layout.activity_profile_detail)
        val ribbon = profile.findViewById<FenteRioRibbonView>(R.id.zalvara_live_ribbon_view)
        ribbon.bind(FenteRioEndStateReferrer.ProfileDetailScreen, profile)
        shadowOf(Looper.getMainLooper()).idle()
        val text = ribbon.getChildAt(0) as TextView
        // The pattern accepts 04:xx or 05:xx, so the text must be a countdown with between 4:00
        // and 5:59 left; the actual text is the failure message.
        assertTrue(text.text.toString(), text.isShown && text.text.matches(Regex("Connecting with your next match in 0[45]:\\d\\d")))
        text.performClick()
        val reopened = shadowOf(profile).nextStartedActivity
        assertEquals(FenteRioEventActivity::class.java.name, reopened.component?.className)
        // The reopening intent carries the same event id 52 under "event_params".
        assertEquals(52, reopened.getParcelableExtra<FenteRioEventData>("event_params")?.eventId)

        val back = Robolectric.buildActivity(FenteRioEventActivity::class.java, reopened).setup().get()
        back.findViewById<View>(R.id.btn_ready).performClick()
        awaitMain { back.findViewById<View>(R.id.btn_leave_event) != null }
        back.findViewById<View>(R.id.btn_leave_event).performClick()
        awaitMain { ShadowDialog.getLatestDialog() != null }
        // Confirms leaving through the dialog's btn_yes.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
        awaitMain { back.isFinishing }
        // The same TextView read earlier must now be hidden, so leaving the event removes the
        // ribbon.
        assertFalse(text.isShown)
    }

    @Test
    fun theRibbonWordsEachStateAndCountsDownToZero() {
        val context = RuntimeEnvironment.getApplication()
        val shown = mutableListOf<String>()
        val updater = RibbonTextUpdater()
        // Each state is given its own text in call order, and FirstMeetingCountdown(null) is shown
        // as 00:00.
        updater.updateText(context, FenteRioContract.FindingMatch(FindMatchLabels.FIRST_TIME_SEARCH)) { shown += it }
        updater.updateText(context, FenteRioContract.FindingMatch(FindMatchLabels.CONNECTING)) { shown += it }
        updater.updateText(context, FenteRioContract.MatchFound) { shown += it }
        updater.updateText(context, FenteRioContract.FirstMeetingCountdown(null)) { shown += it }
        assertEquals(listOf("Finding your first match…", "Finding your next match…", "Match found! Tap to start",
            "First video meeting starts in 00:00"), shown)

        shown.clear()
        // End time 2.5 s ahead shows first as 00:02; idling 3 s runs past the end, and the last
        // text is 00:00, so the count stops at zero.
        updater.updateText(context, FenteRioContract.SearchingState(System.currentTimeMillis() + 2_500)) { shown += it }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("Connecting with your next match in 00:02", shown.first())
        assertEquals("Connecting with your next match in 00:00", shown.last())
    }
}
