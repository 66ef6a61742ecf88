/*
 * Checks the update-email call to action, bound to a bare activity with a callback that counts how
 * often the view hands control back. Dismissing the view and finding the email confirmed on
 * refresh both lead to a thank-you state, then one delayed callback. awaitHandedBack proves this
 * by moving the main looper's clock forward in two steps. A load with an "expired" token shows a
 * retry button, and retrying after a fresh login loads the email and hides that button.
 */
package com.zalvara.android.feature.email_verification

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.feature.email_verification.presentation.update_email_cta.view.UpdateEmailCtaView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class UpdateEmailCtaTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * Counts calls of the view's hand-back callback; JUnit builds a new test instance for each
     * test method, so each test starts at zero.
     */
    private var handedBack = 0

    /** The CTA as a screen hosting it adds it, for Asha logged in with [token] (her session when null). */
    private fun showCta(token: String? = null): UpdateEmailCtaView {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        token?.let { PreferenceUtil.getInstance(activity).setPreference("abc", it) }
        return UpdateEmailCtaView(activity).also {
            activity.setContentView(it)
            it.bindViewModel(activity) { handedBack++ }
        }
    }

    private fun UpdateEmailCtaView.text(id: Int) = requireViewById<TextView>(id).text.toString()

    private fun UpdateEmailCtaView.awaitHandedBack() {
        // Zero before the clock moves shows that the hand-back does not happen at once.
        assertEquals(0, handedBack)
        // After 800 ms of simulated time the thank-you content must be visible while the count is
        // still zero.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS)
        assertTrue(requireViewById<View>(R.id.content_view).isShown)
        assertEquals("Thank you!", text(R.id.tv_update_email_message))
        // Three more seconds, 3.8 s in all, lets the delayed hand-back run; a repeated call would
        // make the count 2 and fail.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(1, handedBack)
    }

    @Test
    fun theUnconfirmedEmailIsShownAndDismissingHandsBackToTheHost() {
        val cta = showCta()
        awaitMain { cta.text(R.id.tv_email).isNotEmpty() }
        assertEquals("asha.k@example.com", cta.text(R.id.tv_email))
        assertEquals("Is this still your email? Keep it up to date so your matches can reach you.", cta.text(R.id.tv_update_email_message))
        cta.requireViewById<View>(R.id.btn_dismiss).performClick()
        cta.awaitHandedBack()
    }

    @Test
    fun aConfirmedEmailCompletesOnRefresh() {
        val cta = showCta()
        awaitMain { cta.text(R.id.tv_email).isNotEmpty() }
        // The flag is changed on the backend directly, so only the refresh can bring the change to
        // the view.
        backendRule.backend.members.getValue("ZLV1001").emailVerified = true
        cta.onRefresh()
        // Loading must end first, so the 800 ms step in awaitHandedBack starts from a loaded view.
        awaitMain { !cta.requireViewById<View>(R.id.loading_view).isShown }
        cta.awaitHandedBack()
    }

    @Test
    fun aFailedLoadIsRetried() {
        val cta = showCta(token = "expired")
        val retry = cta.requireViewById<View>(R.id.btn_retry)
        awaitMain { retry.isShown }
        assertEquals("Your email could not be loaded.", cta.text(R.id.tv_update_email_message))
        // Logs in again so the retry's request is made with a working session instead of the
        // expired token.
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        retry.performClick()
        awaitMain { cta.text(R.id.tv_email).isNotEmpty() }
        // isShown is false once the button or any of its parents is not visible.
        assertEquals(false, retry.isShown)
    }
}
