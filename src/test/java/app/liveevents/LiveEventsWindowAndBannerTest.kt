package app.liveevents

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
    fun transparentBarsMakeBothBarsTranslucent() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.applyTransparentSystemBars()
        val translucent = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        assertEquals(translucent, activity.window.attributes.flags and translucent)
    }

    @Test
    fun onlyBucketBShowsTheLiveBanner() {
        assertEquals(listOf(false, true, false), listOf(ExperimentBucket.A, ExperimentBucket.B, ExperimentBucket.C).map {
            LiveBannerExperiment(it).isEnabled
        })
    }
}
