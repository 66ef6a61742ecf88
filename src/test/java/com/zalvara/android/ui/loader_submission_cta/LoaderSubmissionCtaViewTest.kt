/*
 * Checks LoaderSubmissionCtaView's states. Idle shows the label, loading clears it and shows
 * progress, and success shows its icon; a second play is ignored while the first animation runs
 * and is allowed once it has ended.
 */
package com.zalvara.android.ui.loader_submission_cta

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.patelshaadi.android.R
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LoaderSubmissionCtaViewTest {

    @Test
    fun theSuccessPlaysOnceWhileItsAnimationRuns() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Set as the activity's content so that isShown, which needs the view attached and
        // visible, can be checked.
        val cta = LoaderSubmissionCtaView(activity).also { activity.setContentView(it) }
        val label = cta.requireViewById<TextView>(R.id.tv_cta)
        val progress = cta.requireViewById<View>(R.id.progress)
        cta.binding.ctaText = "Submit"
        cta.showIdle()
        assertEquals("Submit" to false, label.text.toString() to progress.isShown)
        cta.showLoading()
        assertEquals("" to true, label.text.toString() to progress.isShown)

        var completed = 0
        cta.playSuccessAnimation { completed++ }
        // Called again while the first animation runs, so its callback must not fire.
        cta.playSuccessAnimation { completed++ }
        assertFalse(progress.isShown)
        assertTrue(cta.requireViewById<View>(R.id.iv_success).isShown)
        // 400 ms of looper time lets the success animation finish and call back once.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        assertEquals(1, completed)
        cta.playSuccessAnimation { completed++ }
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        assertEquals(2, completed)
    }
}
