/*
 * Shows FirstAcceptPremiumPitchForStack in a bare activity and checks its text and where each exit
 * leads. The view-plan button starts the plans screen with the source and referral the sheet was
 * given, then closes; cancel closes without starting anything. Each show idles the main looper so
 * the sheet's views exist before they are read.
 */
package com.zalvara.android.ui.inbox.stack.premiumpitch

import android.os.Looper
import android.text.Spanned
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.patelshaadi.android.R
import com.zalvara.android.model.PaymentReferralModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirstAcceptPremiumPitchForStackTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun show(gender: String): FirstAcceptPremiumPitchForStack {
        // The referral's entry point "stack_inbox" and the source "stack_first_accept" come back
        // as the plans intent's extras in the first test.
        val sheet = FirstAcceptPremiumPitchForStack.getInstance(PaymentReferralModel("stack_inbox"), "Priya S", gender,
            "stack_first_accept", null, "ZLV1005")
        sheet.show(activity.supportFragmentManager, "pitch")
        // Runs the queued show transaction so that sceneRoot and its views exist.
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }

    private fun text(sheet: FirstAcceptPremiumPitchForStack, id: Int) = sheet.sceneRoot.findViewById<TextView>(id).text

    @Test
    fun pitchNamesTheAcceptedProfileAndViewPlanOpensThePlans() {
        val sheet = show("female")
        var viewed = false
        sheet.onViewPlanCallback = { viewed = true }
        assertEquals("You accepted Priya S's invitation. Upgrade to Premium to connect directly", text(sheet, R.id.tv_header).toString())
        assertEquals("Call or WhatsApp her directly with a Premium plan", text(sheet, R.id.tv_sub_header).toString())
        val number = text(sheet, R.id.tv_mobile_no) as Spanned
        assertEquals("+91-78********", number.toString())
        // The number is masked, with 8 image spans, as many as the asterisks after "+91-78".
        assertEquals(8, number.getSpans(0, number.length, ImageSpan::class.java).size)
        assertEquals("Our 100% Match Guarantee, or money back, on every Premium plan", text(sheet, R.id.tv_footer).toString())

        // One click starts the plans activity, runs onViewPlanCallback and dismisses the sheet.
        sheet.sceneRoot.findViewById<TextView>(R.id.cpb_view_plan).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val plans = shadowOf(activity).nextStartedActivity
        assertEquals("com.zalvara.android.ui.payment.pp1_plans.PaymentPlansActivity", plans.component!!.className)
        assertEquals("stack_first_accept", plans.getStringExtra("source"))
        @Suppress("DEPRECATION")
        assertEquals("stack_inbox", plans.getParcelableExtra<PaymentReferralModel>("payment_referral")!!.entryPoint)
        assertTrue(viewed)
        assertFalse(sheet.isAdded)
    }

    @Test
    fun maleProfileGetsHisTextAndCancelClosesWithoutThePlans() {
        // The gender is passed as "Male" here and as "female" above, and each gets its own
        // pronoun.
        val sheet = show("Male")
        var cancelled = false
        sheet.cancelListener = { cancelled = true }
        assertEquals("Call or WhatsApp him directly with a Premium plan", text(sheet, R.id.tv_sub_header).toString())
        sheet.sceneRoot.findViewById<android.view.View>(R.id.iv_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(cancelled)
        assertFalse(sheet.isAdded)
        // The cancel started no activity.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
