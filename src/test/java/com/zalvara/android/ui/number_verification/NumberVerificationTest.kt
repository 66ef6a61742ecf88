/*
 * Exercises the number verification screen against member ZLV1002 of the backend rule. It covers
 * the typed OTP, the OTP handed over by the retriever, the limit on wrong tries, the daily resend
 * limit, and which entry cases send an OTP on opening. Each test opens the activity through open,
 * which logs in first and passes the case type and optional mobile as extras. The helpers type
 * into the views and click, then awaitMain polls until the asynchronous result appears on screen.
 * The OTP the screen must accept is read back from the last SMS the backend recorded.
 */
package com.zalvara.android.ui.number_verification

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.PreferenceUtil
import device.SmsRetrieverService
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

@RunWith(RobolectricTestRunner::class)
class NumberVerificationTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private val backend get() = backendRule.backend
    private val rohan get() = backend.members.getValue("ZLV1002")

    /**
     * caseType is passed as number_verification_reg_type and comes back unchanged in the result
     * intent, as the first test checks. Each call logs in again, so one test can open several
     * screens.
     */
    private fun open(caseType: Int, mobile: String? = null): Activity {
        backendRule.logIn("ZLV1002", "rohan.m@example.com", "Rohan@5678")
        val intent = Intent(RuntimeEnvironment.getApplication(), NewNumberVerificationActivity::class.java)
            .putExtra("number_verification_reg_type", caseType).putExtra("mobile", mobile)
        return Robolectric.buildActivity(NewNumberVerificationActivity::class.java, intent).setup().get()
    }

    private fun Activity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    private fun Activity.sendOtp(mobile: String) {
        requireViewById<EditText>(R.id.edt_mobile).setText(mobile)
        requireViewById<View>(R.id.btn_send_otp).performClick()
        // Returns only once the verify button is visible, which these tests take as the sign that
        // the OTP request has finished.
        awaitMain { requireViewById<View>(R.id.btn_verify).isShown }
    }

    private fun Activity.enterOtp(otp: String) {
        requireViewById<EditText>(R.id.edt_otp).setText(otp)
        requireViewById<View>(R.id.btn_verify).performClick()
    }

    /**
     * sentSms holds pairs of number and body. This takes the first run of four digits in the body
     * of the most recent SMS, and the !! throws if that body has no such run.
     */
    private fun sentOtp() = Regex("\\d{4}").find(backend.sentSms.last().second)!!.value

    @Test
    fun theSmsCodeVerifiesTheNumberTyped() {
        val activity = open(1002)
        awaitMain { activity.text(R.id.tv_message).isNotEmpty() }
        assertTrue(activity.text(R.id.tv_message).startsWith("Verifying mobile number makes your profile more credible"))
        activity.sendOtp("9000011111")
        assertEquals("9000011111", backend.sentSms.last().first)
        activity.enterOtp(sentOtp())
        awaitMain { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(1002, shadowOf(activity).resultIntent.getIntExtra("number_verification_reg_type", 0))
        // Verification updates the member record on the backend as well as the local preference
        // checked next.
        assertEquals("9000011111" to true, rohan.mobile to rohan.mobileVerified)
        assertEquals("Y", PreferenceUtil.getInstance(activity).getPreference("is_mobile_varified"))
    }

    @Test
    fun theSmsHandedToTheRetrieverVerifiesTheNumber() {
        val activity = open(1002)
        activity.sendOtp("9000011111")
        // The whole SMS body goes to the retriever path instead of being typed, so the screen
        // itself must pull out the code and fill edt_otp, as the assertions below show.
        SmsRetrieverService.receive(activity, backend.sentSms.last().second)
        awaitMain { activity.isFinishing }
        assertEquals(sentOtp(), activity.text(R.id.edt_otp))
        assertEquals("9000011111" to true, rohan.mobile to rohan.mobileVerified)
    }

    @Test
    fun wrongOtpsAreRefusedUntilTheTriesRunOut() {
        val activity = open(1002)
        activity.sendOtp("9000011111")
        val otp = sentOtp()
        val error = activity.requireViewById<TextView>(R.id.tv_error)
        repeat(3) {
            activity.enterOtp("0000")
            awaitMain { error.text == "The OTP you entered is incorrect" }
            // Clearing the error lets the next awaitMain wait for a fresh message instead of
            // passing at once on the old one.
            error.text = ""
        }
        // After three refused tries even the correct code is rejected, so the limit blocks
        // verification rather than just counting errors.
        activity.enterOtp(otp)
        awaitMain { error.text.isNotEmpty() }
        assertEquals("Too many incorrect attempts. Please request a new OTP", error.text.toString())
        assertFalse(activity.isFinishing || rohan.mobileVerified)
    }

    @Test
    fun resendsStopAtTheDailyLimit() {
        val activity = open(1002)
        activity.sendOtp("9000011111")
        val error = activity.requireViewById<TextView>(R.id.tv_error)
        // With the first send, these four resends make five SMS to the number. The fifth resend
        // click is the one that gets refused.
        repeat(4) {
            val sent = backend.sentSms.size
            activity.requireViewById<View>(R.id.tv_resend).performClick()
            awaitMain { backend.sentSms.size > sent }
        }
        activity.requireViewById<View>(R.id.tv_resend).performClick()
        awaitMain { error.isShown }
        assertEquals("You have reached the OTP limit for today", error.text.toString())
        assertEquals(5, backend.sentSms.count { it.first == "9000011111" })
    }

    @Test
    fun gamificationAndFirstRegistrationSendTheOtpAtOnceOtherCasesWait() {
        // For case 1006 the OTP goes out on opening, to the number with its "+91-" prefix removed.
        val gamification = open(1006, "+91-9000022222")
        awaitMain { gamification.requireViewById<View>(R.id.btn_verify).isShown }
        assertEquals(listOf("9000022222"), backend.sentSms.map { it.first })

        val stopPage = open(1004, "+91-9000033333")
        awaitMain { stopPage.text(R.id.tv_message).isNotEmpty() }
        assertTrue(stopPage.text(R.id.tv_message).endsWith("Verify your Mobile number to unhide your Profile."))
        // Cases 1004 and 1005 only show a message. The SMS count staying at 1 shows that neither
        // of them sent an OTP.
        assertEquals("Phone No. is Verified.", open(1005).also { awaitMain { it.text(R.id.tv_message).isNotEmpty() } }.text(R.id.tv_message))
        assertEquals(1, backend.sentSms.size)
    }
}
