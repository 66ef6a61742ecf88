package com.zalvara.android.ui.login

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.main.MainActivity
import device.SmsRetrieverService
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
        activity.findViewById<EditText>(R.id.edt_username).setText(username)
        activity.findViewById<View>(R.id.btn_login_with_otp).performClick()
        awaitMain { activity.isOtpScene }
        return activity
    }

    @Test
    fun smsCodeLogsInAndOpensMainScreen() {
        val activity = requestOtp("9876543210")
        SmsRetrieverService.receive(activity, backendRule.backend.sentSms.last().second)
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val prefs = PreferenceUtil.getInstance(activity)
        assertEquals("ZLV1001", backendRule.backend.sessions[prefs.getPreference("abc")])
    }

    @Test
    fun wrongOtpShowsTheError() {
        val activity = requestOtp("asha.k@example.com")
        listOf(R.id.edt_otp_1, R.id.edt_otp_2, R.id.edt_otp_3, R.id.edt_otp_4).forEach {
            activity.findViewById<EditText>(it).setText("0")
        }
        val error = activity.findViewById<TextView>(R.id.tv_otp_error)
        awaitMain { error.isShown }
        assertEquals("The OTP you entered is incorrect", error.text.toString())
        assertNull(PreferenceUtil.getInstance(activity).getPreference("abc"))
    }
}
