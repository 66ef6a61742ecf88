/*
 * Walks a new member from the splash sign-up button through the pages of the first registration
 * screen to the main screen. playIntro draws frames until the first page appears, then type() and
 * click() fill and advance each page, with click() idling the looper so page changes land. A first
 * attempt with an email that is already registered must show an error, start nothing and create no
 * member. A second attempt with a new email creates the member, opens the main screen on the photo
 * upload panel, and stores the member login and the session.
 */
package com.zalvara.android.feature.registration_redesign

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.feature.registration_redesign.presentation.registration_redesign_page1_1.activity.RegistrationRedesignPage1Activity
import com.zalvara.android.ui.achivement_splash.AchievementSplashActivity
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.utils.constants.AppConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RegistrationPage1Test {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * Set inside the test before any helper runs; the helpers throw if they are called before it
     * is assigned.
     */
    private lateinit var screen: RegistrationRedesignPage1Activity

    /**
     * Only sets the text; nothing is idled, so the next click() is what lets posted work run.
     */
    private fun type(id: Int, text: String) = screen.findViewById<EditText>(id).setText(text)

    private fun click(id: Int) {
        screen.findViewById<View>(id).performClick()
        // Idling after each click lets the page change that the click posted take place before the
        // next field is used.
        ShadowLooper.idleMainLooper()
    }

    /** Draws frames, as the display would, while the intro's animation plays, until the first page shows. */
    private fun playIntro() {
        // Drawing into a 1x1 bitmap is enough, since only the act of drawing matters here and not
        // the pixels.
        val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        // Caps the wait at ten seconds of wall-clock time; if the page never appears, the loop
        // just ends and the next lookup fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (screen.findViewById<View>(R.id.rg_profile_for) == null && System.currentTimeMillis() < deadline) {
            // Drawing the decor view together with 16 ms of looper time acts like one display
            // frame, which moves the intro's animation forward.
            screen.window.decorView.draw(canvas)
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            // Sleeping lets the real clock advance too, which the deadline check reads.
            Thread.sleep(16)
        }
    }

    @Test
    fun signUpThroughThePagesRegistersTheMemberAndOpensTheMainScreen() {
        val splash = Robolectric.buildActivity(AchievementSplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        splash.findViewById<View>(R.id.btn_morph_sign_up).performClick()
        val intent = shadowOf(splash).nextStartedActivity
        // The sign-up intent names the first registration page with "REG1".
        assertEquals("REG1", intent.getStringExtra("REG_PAGE"))
        screen = Robolectric.buildActivity(RegistrationRedesignPage1Activity::class.java, intent).setup().get()
        playIntro()

        // Recorded first so the failed attempt can be shown to add no member.
        val membersBefore = backendRule.backend.members.size
        click(R.id.rb_self)
        click(R.id.rb_female)
        click(R.id.btn_next_profile_for)
        type(R.id.et_first_name, "Meera")
        type(R.id.et_last_name, "Nair")
        click(R.id.btn_next_name)
        type(R.id.et_day, "05")
        type(R.id.et_month, "08")
        type(R.id.et_year, "1996")
        type(R.id.et_religion, "Hindu")
        type(R.id.et_community, "Malayalam")
        type(R.id.et_country, "India")
        click(R.id.btn_next_dob)
        // This email already belongs to an existing member, so registering with it has to fail.
        type(R.id.et_email, "kabir.s@example.com")
        type(R.id.et_mobile, "9000012345")
        click(R.id.btn_register)
        val emailField = screen.findViewById<TextInputLayout>(R.id.til_email)
        // The error is set on the field only after the backend answers, so the test waits for it.
        awaitMain { emailField.error != null }
        assertEquals(screen.getString(R.string.reg_email_taken), emailField.error.toString())
        assertNull(shadowOf(screen).peekNextStartedActivity())
        assertEquals(membersBefore, backendRule.backend.members.size)
        // The register button is enabled again after the refusal, so the member can retry.
        assertTrue(screen.findViewById<View>(R.id.btn_register).isEnabled)

        type(R.id.et_email, "meera.n@example.com")
        click(R.id.btn_register)
        // peek leaves the intent in place, so the line below can still take it.
        awaitMain { shadowOf(screen).peekNextStartedActivity() != null }

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The main screen is told to open the PHOTO_UPLOAD panel; -1 is returned only if the extra
        // is missing.
        assertEquals(AppConstants.PANEL_ITEMS.PHOTO_UPLOAD.ordinal, next.getIntExtra("landing_panel", -1))
        val prefs = PreferenceUtil.getInstance(screen)
        // The new member's login is read from preferences and used to find the member on the
        // backend.
        val member = backendRule.backend.members.getValue(prefs.getMemberLogin()!!)
        assertEquals("meera.n@example.com", member.email)
        assertEquals("9000012345", member.mobile)
        // The session the backend holds under the token stored at preference "abc" must belong to
        // the new member.
        assertEquals(member.memberlogin, backendRule.backend.sessions[prefs.getPreference("abc")])
    }
}
