package com.zalvara.android.ui.forgot_password

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /** Opens the screen [from] starts, running the main looper's clock on for the screens' delays. */
    private fun next(from: Activity): Activity {
        awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()
    }

    private fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    @Test
    fun resetByOtpThenLogInWithTheNewPassword() {
        val login = Robolectric.buildActivity(NewLoginActivity::class.java).setup().get()
        type(login, R.id.edt_username, "9876543210")
        click(login, R.id.tv_forgot_password)

        val request = next(login) as ForgotPasswordPreOtpActivity
        awaitMain { PreferenceUtil.getInstance(request).getPreference("guest_token") != null }
        click(request, R.id.btn_send_otp)

        val otp = next(request) as ForgotPasswordOtpActivity
        SmsRetrieverService.receive(otp, backendRule.backend.sentSms.last().second)

        val reset = next(otp) as ResetPswdActivity
        type(reset, R.id.ed_password, "Asha@2025")
        type(reset, R.id.ed_confirm_password, "Asha@2025")
        click(reset, R.id.btn_confirm)

        val relogin = next(reset) as NewLoginActivity
        type(relogin, R.id.edt_username, "9876543210")
        type(relogin, R.id.edt_password, "Asha@2025")
        click(relogin, R.id.btn_login)
        awaitMain { shadowOf(relogin).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(relogin).nextStartedActivity.component!!.className)
    }
}
