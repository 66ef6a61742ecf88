/*
 * Two Robolectric checks. Applying transparent system bars must colour both bars with the same
 * black at alpha 64 of 255 without setting the translucent window flags. The live banner
 * experiment must be enabled for bucket B alone.
 */
package app.liveevents

import android.graphics.Color
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveEventsWindowAndBannerTest {

    @Test
    fun transparentBarsGiveBothBarsTheSemiTransparentBlack() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.applyTransparentSystemBars()
        val translucent = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        // Masking with both translucent flags and expecting zero means neither flag may be set.
        assertEquals(0, activity.window.attributes.flags and translucent)
        assertEquals(listOf(Color.argb(64, 0, 0, 0), Color.argb(64, 0, 0, 0)), listOf(activity.window.statusBarColor, activity.window.navigationBarColor))
    }

    @Test
    fun onlyBucketBShowsTheLiveBanner() {
        // Each bucket is mapped in order, so the expected list reads A off, B on, C off.
        assertEquals(listOf(false, true, false), listOf(ExperimentBucket.A, ExperimentBucket.B, ExperimentBucket.C).map {
            LiveBannerExperiment(it).isEnabled
        })
    }
}
