package liveevent

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import org.robolectric.RuntimeEnvironment
import com.android.zalvara.zalvara_live.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event.activity.FenteRioEventActivity
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.EventDetailsListingAdapterStates
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_webview.activity.FenteRioEventWebViewActivity
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_listing.fragment.FenteRioEventData
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_listing.fragment.FenteRioOnboardingData
import com.zalvara.kmm.zalvara_live.presentation.zalvara_live.viewmodel.IFenteRioViewModel.FindMatchLabels
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

    private val screens = mutableListOf<ActivityController<FenteRioEventActivity>>()

    @After
    fun leave() = screens.forEach { it.pause().stop().destroy() }

    /** The member logs in and opens live event [event]'s screen. */
    private fun open(event: Int, login: String, email: String, password: String): FenteRioEventActivity {
        backendRule.logIn(login, email, password)
        val onboarding = FenteRioOnboardingData(emptyList(), emptyList(), emptyList(),
            EventDetailsListingAdapterStates.FenteRioFAQDetails(emptyList(), emptyList()), EventDetailsListingAdapterStates.FenteRioFooterDetails(""))
        val intent = Intent(RuntimeEnvironment.getApplication(), FenteRioEventActivity::class.java)
            .putExtra("event_params", FenteRioEventData(event, onboarding))
        return Robolectric.buildActivity(FenteRioEventActivity::class.java, intent).setup().also { screens += it }.get()
    }

    private fun FenteRioEventActivity.live() =
        ViewModelProvider(supportFragmentManager.fragments.single())[LiveViewModel::class.java]

    private fun FenteRioEventActivity.ready() = findViewById<android.view.View>(R.id.btn_ready).performClick()

    @Test
    fun twoMembersSearchingInOneEventAreMatchedAndBothJoinTheCall() {
        val asha = open(45, "ZLV1001", "asha.k@example.com", "Asha@1234")
        asha.ready()
        awaitMain { asha.live().state.value is LiveContract.SearchingState }
        assertNotNull(asha.findViewById(R.id.tv_connecting_timer))
        val rohan = open(45, "ZLV1002", "rohan.m@example.com", "Rohan@5678")
        rohan.ready()
        awaitMain { listOf(asha, rohan).all { it.live().state.value == LiveContract.FindingMatch(FindMatchLabels.CONNECTING, false) } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(listOf("ZLV1002", "ZLV1001"), listOf(asha, rohan).map { (it.live().state.value as LiveContract.Joining).name })
        for (screen in listOf(asha, rohan)) {
            assertEquals("https://my.portal.example/live-call/45", shadowOf(screen).nextStartedActivity.getStringExtra("url"))
        }
    }
}
