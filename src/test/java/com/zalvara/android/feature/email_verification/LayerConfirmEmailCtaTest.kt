/*
 * Exercises the email-confirmation call to action both on its own and docked in the matches tab.
 * showCta logs in, optionally overwrites a stored preference with a token, and binds the view to a
 * bare activity; awaitStatus then polls the status text. Confirmation is completed by calling the
 * backend's confirm endpoint over a separate OkHttp client. The link comes from the backend's sent
 * mails and is resolved against the Retrofit base URL. After that, refresh must show the confirmed
 * text and a second confirm must send no further mail. An "expired" token must show the HTTP 401
 * error text.
 */
package com.zalvara.android.feature.email_verification

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.di3.InjectorHolder
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.feature.email_verification.presentation.email_verification_layer.fragment.EmailVerificationLayerFragment
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.matches.revamp.ProfileListContainerFragment
import org.robolectric.RuntimeEnvironment
import com.zalvara.android.feature.email_verification.presentation.layer_confirm_email_cta.view.LayerConfirmEmailCtaView
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayerConfirmEmailCtaTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * A client of the test's own, used only to call the confirm endpoint outside the app.
     */
    private val http = OkHttpClient()
    /**
     * A getter, so the base URL is read from the injector each time it is used rather than when
     * the test instance is built.
     */
    private val baseUrl get() = InjectorHolder.injector.getRetrofit().baseUrl()

    /** The CTA as the layer hosting it adds it, for Asha logged in with [token] (her session when null). */
    private fun showCta(token: String? = null): LayerConfirmEmailCtaView {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Written after logIn, so it takes effect over anything logIn stored under that key; with
        // a null token the preference is left untouched.
        token?.let { PreferenceUtil.getInstance(activity).setPreference("abc", it) }
        return LayerConfirmEmailCtaView(activity).also {
            activity.setContentView(it)
            // The view model is bound only after the view has become the activity's content.
            it.initViewModel(activity)
        }
    }

    private fun LayerConfirmEmailCtaView.awaitStatus(text: String): String {
        val status = requireViewById<TextView>(R.id.tv_email_status)
        // Returns the text so each caller can assert on it after the wait.
        awaitMain { status.text.toString() == text }
        return status.text.toString()
    }

    @Test
    fun confirmSendsTheLinkAndRefreshShowsItFollowed() {
        val cta = showCta()
        val email = cta.requireViewById<TextView>(R.id.tv_email)
        // The email field starts empty and is filled once the load completes, so a non-empty email
        // marks the end of loading.
        awaitMain { email.text.isNotEmpty() }
        assertEquals("asha.k@example.com", email.text.toString())
        assertEquals("Confirm your email so your matches can trust your profile", cta.requireViewById<TextView>(R.id.tv_email_status).text.toString())

        cta.onConfirmClick()
        assertEquals("We sent a confirmation link to asha.k@example.com", cta.awaitStatus("We sent a confirmation link to asha.k@example.com"))
        val link = backendRule.backend.sentMails.single { it.first == "asha.k@example.com" }.second
        // The response is closed without checking it; the refresh below is what shows the link
        // took effect.
        http.newCall(Request.Builder().url(baseUrl.resolve("api/email/confirm/$link")!!).build()).execute().close()
        cta.refresh()
        assertEquals("Your email is confirmed", cta.awaitStatus("Your email is confirmed"))

        cta.onConfirmClick()
        assertEquals("Your email is already confirmed", cta.awaitStatus("Your email is already confirmed"))
        // Exactly one mail in total, so the second confirm on an already confirmed email must not
        // send another.
        assertEquals(1, backendRule.backend.sentMails.size)
    }

    @Test
    fun anExpiredSessionShowsTheError() {
        val cta = showCta(token = "expired")
        val status = cta.requireViewById<TextView>(R.id.tv_email_status)
        // startsWith lets the wait end on the error line; the full message is compared right
        // after.
        awaitMain { status.text.startsWith("HTTP 401") }
        assertEquals("HTTP 401 Client Error", status.text.toString())
    }

    @Test
    fun theMatchesTabDocksTheLayerWhoseConfirmSendsTheLink() {
        val app = RuntimeEnvironment.getApplication()
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(app).apply {
            // Set in preferences before MainActivity is built, so the screen starts with this
            // member and a proof list of "pan".
            setMemberInfo(MemberPreferenceEntry("ZLV1001"))
            setAadharVerifiedProofs(listOf("pan"))
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // The cast fails if the fragment tagged "tab_1" is not the profile list container.
        val container = main.supportFragmentManager.findFragmentByTag("tab_1") as ProfileListContainerFragment
        // Index 3 selects the fourth tab, which must host the email verification layer.
        container.selectTab(3)
        var layer: EmailVerificationLayerFragment? = null
        // singleOrNull keeps the wait going while there are zero or several layers; the assignment
        // keeps the found fragment for use after the wait.
        awaitMain { layer = container.childFragmentManager.fragments.filterIsInstance<EmailVerificationLayerFragment>().singleOrNull(); layer?.view != null }
        val view = layer!!.requireView()
        awaitMain { view.findViewById<TextView>(R.id.tv_email).text.isNotEmpty() }
        view.findViewById<TextView>(R.id.btn_confirm_email).performClick()
        val status = view.findViewById<TextView>(R.id.tv_email_status)
        awaitMain { status.text.startsWith("We sent") }
        assertEquals("We sent a confirmation link to asha.k@example.com", status.text.toString())
        // Counts only mails to that address, so the layer's confirm must have sent exactly one.
        assertEquals(1, backendRule.backend.sentMails.count { it.first == "asha.k@example.com" })
    }
}
