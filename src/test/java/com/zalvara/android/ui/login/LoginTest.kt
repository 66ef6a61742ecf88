/*
 * Drives the password login screen under Robolectric. Each test goes through logIn, which builds a
 * fresh NewLoginActivity, types into both fields, clicks login and waits for one of two outcomes.
 * The tests then check which activity was started, what errors the input layouts show, and the
 * session state in two places: preferences under "abc" and the backend's sessions map.
 */
package com.zalvara.android.ui.login

import android.content.Intent
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.achivement_splash.AchievementSplashActivity
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.rog.ROGScreeningActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * The getter is annotated because JUnit reads rules from a public member; each test reads
     * sessions and other backend state through this rule's backend.
     */
    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * Returns as soon as the click has settled either way, so the same helper serves both
     * successful and refused logins.
     */
    private fun logIn(username: String, password: String): NewLoginActivity {
        val activity = Robolectric.buildActivity(NewLoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.edt_username).setText(username)
        activity.findViewById<EditText>(R.id.edt_password).setText(password)
        activity.findViewById<android.view.View>(R.id.btn_login).performClick()
        // peekNextStartedActivity leaves the started intent queued, so a test's later
        // nextStartedActivity call still finds it.
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null || passwordError(activity) != null }
        return activity
    }

    /**
     * Yields null while no error is set, which is what the wait in logIn treats as "not refused
     * yet".
     */
    private fun passwordError(activity: NewLoginActivity) =
        activity.findViewById<TextInputLayout>(R.id.til_password).error?.toString()

    @Test
    fun rightPasswordSavesTheSessionAndOpensMainScreen() {
        val activity = logIn("asha.k@example.com", "Asha@1234")
        // nextStartedActivity removes the intent from the shadow's queue, so each started activity
        // can be read only once.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val prefs = PreferenceUtil.getInstance(activity)
        assertEquals("ZLV1001", prefs.getMemberLogin())
        // The token saved under "abc" has to resolve in the backend's sessions to the same member
        // login that preferences hold, so client and backend agree on who is logged in.
        assertEquals("ZLV1001", backendRule.backend.sessions[prefs.getPreference("abc")])
    }

    @Test
    fun wrongPasswordShowsTheError() {
        val activity = logIn("asha.k@example.com", "wrong-pass")
        assertEquals("The password you entered is incorrect", passwordError(activity))
        // A refused password must leave no token behind.
        assertNull(PreferenceUtil.getInstance(activity).getPreference("abc"))
    }

    @Test
    fun emptyFieldsAreRefusedBeforeAnyCall() {
        val activity = logIn("", "")
        // With both fields empty, the wait in logIn ends on the password error.
        assertEquals("Enter Password", passwordError(activity))
        assertEquals("Enter Mobile No. / Email ID", activity.findViewById<TextInputLayout>(R.id.til_username).error?.toString())
        // Nothing was started and no session exists, so validation stopped the flow before any
        // login took effect.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(backendRule.backend.sessions.isEmpty())
    }

    @Test
    fun screenedProfileCanOnlyLogOutBackToOnboarding() {
        // This member's login leads to ROGScreeningActivity instead of the main screen.
        val screening = shadowOf(logIn("meera.p@example.com", "Meera@8642")).nextStartedActivity
        assertEquals(ROGScreeningActivity::class.java.name, screening.component!!.className)
        // Building the screening activity from the captured intent gives it the same extras the
        // login screen sent.
        val activity = Robolectric.buildActivity(ROGScreeningActivity::class.java, screening).setup().get()
        activity.findViewById<android.view.View>(R.id.logout_button).performClick()
        val onboarding = shadowOf(activity).nextStartedActivity
        assertEquals(AchievementSplashActivity::class.java.name, onboarding.component!!.className)
        // The flags must be exactly NEW_TASK or CLEAR_TASK, so the task is emptied and back cannot
        // return to screening.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, onboarding.flags)
    }
}
