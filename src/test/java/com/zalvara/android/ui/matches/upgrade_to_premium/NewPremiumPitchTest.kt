/*
 * Shows each premium pitch dialog on a bare activity, then checks what it renders for the profile
 * passed to newInstance and where its buttons lead. The show helper idles the main looper after
 * show, so the fragment transaction has run and requireView returns the dialog's view. The first
 * pitch's plan button starts the plans activity with the newInstance source as its extra and
 * dismisses the dialog. The second pitch's close button dismisses it without starting anything.
 */
package com.zalvara.android.ui.matches.upgrade_to_premium

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.model.PaymentReferralModel
import com.zalvara.android.ui.chat.meet.receivers.CallType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class NewPremiumPitchTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Both tests reuse the tag "pitch", so dismissal can be checked by findFragmentByTag returning
     * null.
     */
    private fun show(pitch: androidx.fragment.app.DialogFragment): View {
        pitch.show(screen.supportFragmentManager, "pitch")
        ShadowLooper.idleMainLooper()
        return pitch.requireView()
    }

    @Test
    fun thePitchShowsTheMaskedContactOfTheProfileAndViewPlanOpensThePlans() {
        val pitch = NewPremiumPitch.newInstance(PaymentReferralModel(entryPoint = "call"), "Rohan M", "Male", "voice_call", null, "ZLV1002", CallType.Voice)
        val view = show(pitch)
        assertEquals("Rohan M", view.findViewById<TextView>(R.id.tv_name).text.toString())
        // The header wording follows the gender argument, "Male" here. The profile's mobile number
        // comes back masked after its first two digits.
        assertEquals(true, view.findViewById<TextView>(R.id.tv_header).text.startsWith("Contact him directly"))
        assertEquals("+91-78********", view.findViewById<TextView>(R.id.tv_mobile_no).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tv_zalvara_meet).visibility)

        view.findViewById<View>(R.id.cpb_view_plan).performClick()
        val plans = shadowOf(screen).nextStartedActivity
        assertEquals("com.zalvara.android.ui.payment.pp1_plans.PaymentPlansActivity", plans.component!!.className)
        assertEquals("voice_call", plans.getStringExtra("source"))
        // Dismissal is posted to the looper, so the looper is idled again before the fragment is
        // looked up.
        ShadowLooper.idleMainLooper()
        assertEquals(null, screen.supportFragmentManager.findFragmentByTag("pitch"))
    }

    @Test
    fun theSecondPitchListsMeetCallsAndItsCloseLeavesWithoutThePlans() {
        val view = show(NewPremiumPitch2.newInstance(PaymentReferralModel(), "Priya S", "Female", "inbox", null, "ZLV1003"))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tv_zalvara_meet).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ivLock5).visibility)

        view.findViewById<View>(R.id.iv_cancel).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(null, screen.supportFragmentManager.findFragmentByTag("pitch"))
        // nextStartedActivity returns null when no activity was started, which shows that the
        // close button skipped the plans.
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }
}
