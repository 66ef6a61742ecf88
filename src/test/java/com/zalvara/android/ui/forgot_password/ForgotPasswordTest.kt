/*
 * Drives the forgot-password flow across real activities. Each next screen is built from the
 * intent the previous screen started, after the main looper's clock has moved on enough for
 * delayed starts to fire. The happy path goes from login to the request screen, to OTP (filled
 * from the last SMS the backend sent), to reset, and back to login with the new password. The
 * other tests cover validation errors on the request and reset screens, a wrong code, a send
 * without a guest token, and the 30-second resend counter.
 */
package com.zalvara.android.ui.forgot_password

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.forgot_password.forgot_password_otp.ForgotPasswordOtpActivity
import com.zalvara.android.ui.forgot_password.forgot_password_pre_otp.ForgotPasswordPreOtpActivity
import com.zalvara.android.ui.forgot_password.reset_password.ResetPswdActivity
import com.zalvara.android.ui.login.NewLoginActivity
import com.zalvara.android.ui.main.MainActivity
import device.SmsRetrieverService
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /** Opens the screen [from] starts, running the main looper's clock on for the screens' delays. */
    private fun next(from: Activity): Activity {
        // Each check moves the looper's clock on by 100 ms, so starts posted with a delay
        // eventually run. The loop ends once an intent is queued.
        awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        // The started intent is turned back into its activity class and set up with that same
        // intent, so extras such as the username reach the new screen.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()
    }

    /** Sends the code once the screen holds its guest token, and opens the screen that follows. */
    private fun sendOtp(request: ForgotPasswordPreOtpActivity): Activity {
        // Sending waits until the screen has stored its guest token. A later test covers sending
        // without one.
        awaitMain { PreferenceUtil.getInstance(request).getPreference("guest_token") != null }
        click(request, R.id.btn_send_otp)
        return next(request)
    }

    /**
     * Opens the request screen directly with the username extra, the same way the login screen
     * passes what was typed.
     */
    private fun request(username: String) = Robolectric.buildActivity(ForgotPasswordPreOtpActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ForgotPasswordPreOtpActivity::class.java).putExtra("username", username))
        .setup().get()

    /**
     * Returns null when the layout shows no error, and the reset test relies on that.
     */
    private fun error(activity: Activity, id: Int) = activity.requireViewById<TextInputLayout>(id).error?.toString()

    private fun type(activity: Activity, id: Int, text: String) = activity.requireViewById<EditText>(id).setText(text)

    private fun click(activity: Activity, id: Int) = activity.requireViewById<View>(id).performClick()

    @Test
    fun resetByOtpThenLogInWithTheNewPassword() {
        val login = Robolectric.buildActivity(NewLoginActivity::class.java).setup().get()
        // The number typed here is carried to the request screen once forgot-password is tapped.
        type(login, R.id.edt_username, "9876543210")
        click(login, R.id.tv_forgot_password)

        val otp = sendOtp(next(login) as ForgotPasswordPreOtpActivity) as ForgotPasswordOtpActivity
        // The second item of the last sent SMS is handed to the OTP screen, which then verifies it
        // and moves on to reset.
        SmsRetrieverService.receive(otp, backendRule.backend.sentSms.last().second)

        val reset = next(otp) as ResetPswdActivity
        type(reset, R.id.ed_password, "Asha@2025")
        type(reset, R.id.ed_confirm_password, "Asha@2025")
        click(reset, R.id.btn_confirm)

        val relogin = next(reset) as NewLoginActivity
        // Reset finishes itself while it opens login.
        assertTrue(reset.isFinishing)
        type(relogin, R.id.edt_username, "9876543210")
        type(relogin, R.id.edt_password, "Asha@2025")
        click(relogin, R.id.btn_login)
        awaitMain { shadowOf(relogin).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(relogin).nextStartedActivity.component!!.className)
    }

    @Test
    fun requestShowsInvalidAndUnregisteredUsernames() {
        // "12345" is checked as a mobile number and rejected at once, with no backend call and no
        // wait.
        val request = request("12345")
        click(request, R.id.btn_send_otp)
        assertEquals("Incorrect mobile no. Please enter valid mobile no.", error(request, R.id.input_layout_email))

        type(request, R.id.ed_email_or_phone, "nobody@example.com")
        // The unregistered-email check goes to the backend, so the token must be present first and
        // the error appears only after a wait.
        awaitMain { PreferenceUtil.getInstance(request).getPreference("guest_token") != null }
        click(request, R.id.btn_send_otp)
        awaitMain { error(request, R.id.input_layout_email) != null }
        assertEquals("This email ID is not registered with us", error(request, R.id.input_layout_email))
        assertTrue(request.requireViewById<View>(R.id.tv_sign_up).isShown)
    }

    @Test
    fun sendWithoutAStoredGuestTokenStillOpensTheOtpScreen() {
        val request = request("9876543210")
        awaitMain { PreferenceUtil.getInstance(request).getPreference("guest_token") != null }
        // The token is removed only after it arrives, so the send runs with none stored.
        PreferenceUtil.getInstance(request).removePreferences("guest_token")
        click(request, R.id.btn_send_otp)
        awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); shadowOf(request).peekNextStartedActivity() != null }
        assertEquals(ForgotPasswordOtpActivity::class.java.name, shadowOf(request).nextStartedActivity?.component?.className)
    }

    @Test
    fun wrongOtpShowsTheError() {
        val otp = sendOtp(request("asha.k@example.com"))
        // Filling all four boxes starts verification without any button, and "0000" is not the
        // sent code.
        listOf(R.id.edt_otp_1, R.id.edt_otp_2, R.id.edt_otp_3, R.id.edt_otp_4).forEach { type(otp, it, "0") }
        val error = otp.requireViewById<TextView>(R.id.tv_error)
        awaitMain { error.text.toString() == "The OTP you entered is incorrect" }
        assertTrue(error.isShown)
        // A wrong code must not open the reset screen.
        assertNull(shadowOf(otp).nextStartedActivity)
    }

    @Test
    fun resetChecksThePasswordRulesAndTheMatch() {
        val reset = Robolectric.buildActivity(ResetPswdActivity::class.java).setup().get()
        // "password" breaks the password rules, so the first field shows the invalid_password
        // error.
        type(reset, R.id.ed_password, "password")
        click(reset, R.id.btn_confirm)
        assertEquals(reset.getString(R.string.invalid_password), error(reset, R.id.til_password))

        // A valid password clears the first field's error, and the mismatch is reported only on
        // the confirm field.
        type(reset, R.id.ed_password, "Asha@2025")
        type(reset, R.id.ed_confirm_password, "Asha@2026")
        click(reset, R.id.btn_confirm)
        assertNull(error(reset, R.id.til_password))
        assertEquals(reset.getString(R.string.password_didi_not_match_error), error(reset, R.id.til_confirm_password))
    }

    @Test
    fun resendIsOfferedAfterThirtySecondsAndItsCodeVerifies() {
        val otp = sendOtp(request("9876543210"))
        val resend = otp.requireViewById<TextView>(R.id.tv_counter_and_resend)
        // 31 seconds is past the 30-second counter, so the resend footer replaces the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals(otp.getString(R.string.resend_footer), resend.text.toString())

        (resend.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(resend) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        awaitMain { resend.text.toString() == "OTP Sent" }
        // After "OTP Sent" the countdown restarts, so about 2.6 s after the tap it reads 29 secs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertEquals("You can resend OTP in 29 secs", resend.text.toString())
        // The last SMS now holds the code from the resend, and it still leads on to reset.
        SmsRetrieverService.receive(otp, backendRule.backend.sentSms.last().second)
        assertTrue(next(otp) is ResetPswdActivity)
    }
}
