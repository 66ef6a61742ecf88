/*
 * Builds an onboarding video scene in the event activity's container and binds it with a
 * countdown. It then advances the Robolectric main looper clock and reads the timer text.
 * Rebinding with a longer countdown must restart the timer, and only one expiry may reach the
 * callbacks. Of the callbacks, only onTimerExpired does anything, and it counts into expired.
 */
package onboarding.video

import android.view.ViewGroup
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event.activity.FenteRioEventActivity
import com.zalvara.android.zalvara_live.presentation.zalvara_live_container.scenes.onboarding_video.OnboardingVideoData
import fenterio.viewmodel.FenteRioContract
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import playback.VideoPlaybackHandler

@RunWith(RobolectricTestRunner::class)
class OnboardingVideoSceneTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * Number of onTimerExpired calls, which the test reads after each clock jump.
     */
    private var expired = 0

    private val callbacks = object : OnboardingSceneCallbacks {
        override fun onViewDetached() = Unit
        override fun onTimerExpired() { expired++ }
        override fun onVideoEnded() = Unit
        override fun onSkip() = Unit
        override fun onBackPress() = Unit
    }

    /**
     * Moves the paused main looper clock forward by whole seconds, running every task that falls
     * due.
     */
    private fun idle(seconds: Long) = ShadowLooper.idleMainLooper(seconds, java.util.concurrent.TimeUnit.SECONDS)

    @Test
    fun theCountdownShowsTheSecondsLeftAndARebindRestartsItWithoutTheOldOneExpiring() {
        val container: ViewGroup = Robolectric.buildActivity(FenteRioEventActivity::class.java).setup().get().getBinding().container
        val scene = OnboardingVideoScene(listOf(OnboardingVideoData(null, "live/videos/how.mp4")), VideoPlaybackHandler(container.context), callbacks)
        scene.bind(FenteRioContract.OnboardingState(3), container)
        // Runs pending main-thread work without moving the clock, so the first countdown text is
        // drawn.
        ShadowLooper.idleMainLooper()
        val timer = container.findViewById<android.widget.TextView>(com.android.zalvara.zalvara_live.R.id.tv_countdown_timer)!!
        // The timer shows minutes and seconds: 3 seconds reads "00:03", and 65 reads "01:05"
        // below.
        assertEquals("00:03", timer.text.toString())
        idle(1)
        assertEquals("00:02", timer.text.toString())
        scene.bind(FenteRioContract.OnboardingState(65), container)
        ShadowLooper.idleMainLooper()
        assertEquals("01:05", timer.text.toString())
        // Three more seconds take the first countdown past its 3-second end, yet nothing expires,
        // so the rebind stopped it.
        idle(3)
        assertEquals(0, expired)
        // 3 + 62 = 65 seconds after the rebind, the new countdown ends and the count reaches
        // exactly 1.
        idle(62)
        assertEquals(1, expired)
    }
}
