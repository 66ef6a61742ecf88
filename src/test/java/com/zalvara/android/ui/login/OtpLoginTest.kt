/*
 * Drives the OTP branch of NewLoginActivity under Robolectric. requestOtp enters a username, taps
 * the OTP button and waits for the OTP scene. The tests then feed the code through
 * SmsRetrieverService, type wrong digits, or advance the main looper clock to follow the resend
 * countdown. The backend records every sent SMS in sentSms, which the resend test counts to
 * confirm a second code went out.
 */
package com.zalvara.android.ui.login

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.main.MainActivity
import device.SmsRetrieverService
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OtpLoginTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private fun requestOtp(username: String): NewLoginActivity {
        val activity = Robolectric.buildActivity(NewLoginActivity::class.java).setup().get()
        activity.requireViewById<EditText>(R.id.edt_username).setText(username)
        activity.requireViewById<View>(R.id.btn_login_with_otp).performClick()
        // The helper returns only once isOtpScene is true, so the OTP views that later tests look
        // up are in place.
        awaitMain { activity.isOtpScene }
        return activity
    }

    @Test
    fun smsCodeLogsInAndOpensMainScreen() {
        val activity = requestOtp("9876543210")
        // The last entry in sentSms holds the latest code; its second component is handed to
        // SmsRetrieverService.receive as an incoming message, so no digits are typed.
        SmsRetrieverService.receive(activity, backendRule.backend.sentSms.last().second)
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val prefs = PreferenceUtil.getInstance(activity)
        assertEquals("ZLV1001", backendRule.backend.sessions[prefs.getPreference("abc")])
    }

    @Test
    fun wrongOtpShowsTheError() {
        val activity = requestOtp("asha.k@example.com")
        // No submit is clicked. The error is awaited right after the fourth box is filled, so
        // filling the boxes alone has to start the check.
        listOf(R.id.edt_otp_1, R.id.edt_otp_2, R.id.edt_otp_3, R.id.edt_otp_4).forEach {
            activity.requireViewById<EditText>(it).setText("0")
        }
        val error = activity.requireViewById<TextView>(R.id.tv_otp_error)
        awaitMain { error.isShown }
        assertEquals("The OTP you entered is incorrect", error.text.toString())
        assertNull(PreferenceUtil.getInstance(activity).getPreference("abc"))
    }

    @Test
    fun resendIsOfferedAfterThirtySecondsAndSendsANewCode() {
        val activity = requestOtp("9876543210")
        val resend = activity.requireViewById<TextView>(R.id.tv_resend_otp)
        // Worked timing: 28 seconds after the request the label reads "1 secs". Three more seconds
        // (31 in all) pass the thirty-second mark, and the footer replaces the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(28))
        assertEquals("You can resend OTP in 1 secs", resend.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(activity.getString(R.string.resend_footer), resend.text.toString())
        assertEquals(activity.getString(R.string.auto_reading_unsuccessful),
            activity.requireViewById<TextView>(R.id.tv_otp_error).text.toString())

        (resend.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(resend) }
        // The resend link is a ClickableSpan inside the footer and is clicked through the span.
        // Each poll idles the looper another 100 ms so delayed work can run, until the backend has
        // recorded a second SMS.
        awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); backendRule.backend.sentSms.size == 2 }
        // "OTP Sent" is shown first. 2.5 seconds later the countdown has restarted and reads "29
        // secs".
        awaitMain { resend.text.toString() == "OTP Sent" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertEquals("You can resend OTP in 29 secs", resend.text.toString())
    }
}
