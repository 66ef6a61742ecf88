/*
 * Covers the pay-to-stay stoppage under Robolectric. open seeds a session the same way the
 * main-screen tests do, sets the global new-user flag in AppConstants and builds
 * PayToStayRegStoppageActivity. That flag and the member's backend data decide which fragment, if
 * any, goes into pay_to_stay_container. PayToStayRegStoppageFrag is for new members,
 * PayToStayStoppageFrag is for members out of free days, and none is placed otherwise. Further
 * tests follow the route from registration to the main screen, PayToStayLastDayReceiver's effect
 * on the payment-stoppage flag, and the sticker layout's children.
 */
package com.zalvara.android.ui.main.pay2stay

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.network.models.dashboard.response.PayToStayConfigInfo
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.registration.RegistrationRouter
import com.zalvara.android.utils.constants.AppConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import paytostay.PayToStayViewModel

@RunWith(RobolectricTestRunner::class)
class PayToStayTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * A getter, so each use reads the application of the running test instead of a value cached
     * earlier.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens the stoppage screen for [memberlogin], logged in, as a member who has just registered or not. */
    private fun open(memberlogin: String, newUser: Boolean): PayToStayRegStoppageActivity {
        backendRule.backend.sessions["token-$memberlogin"] = memberlogin
        PreferenceUtil.getInstance(app).apply {
            setPreference("abc", "token-$memberlogin")
            setPreference("memberlogin", memberlogin)
        }
        // The flag is global, and open sets it on every call so no test inherits an earlier value.
        AppConstants.payToStayStoppageIsForNewUser = newUser
        return Robolectric.buildActivity(PayToStayRegStoppageActivity::class.java).setup().get()
    }

    private fun page(activity: PayToStayRegStoppageActivity): View? {
        // Content arrives after a load, so the page counts as ready only when its heading text is
        // non-empty.
        awaitMain { page(activity, R.id.tv_pay_to_stay_heading)?.text?.isNotEmpty() == true }
        return activity.supportFragmentManager.findFragmentById(R.id.pay_to_stay_container)?.view
    }

    /**
     * Returns null when no fragment, view or matching TextView exists yet, which the wait above
     * relies on.
     */
    private fun page(activity: PayToStayRegStoppageActivity, id: Int) =
        activity.supportFragmentManager.findFragmentById(R.id.pay_to_stay_container)?.view?.findViewById<TextView>(id)

    @Test
    fun newMemberSeesTheRegistrationStoppageAndGoesPremiumOrSkips() {
        // Member info with a gender is stored before the screen opens; the placeholder color
        // checked at 614 is read afterwards.
        AppPreferenceHelper.getInstance(app).setMemberInfo(MemberPreferenceEntry(gender = "FEMALE"))
        val activity = open("ZLV1002", newUser = true)
        val page = page(activity)!!
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.pay_to_stay_container) is PayToStayRegStoppageFrag)
        assertEquals("Welcome, Rohan M! Your profile is live", page.findViewById<TextView>(R.id.tv_pay_to_stay_heading).text.toString())
        val unlocked = page.findViewById<TextView>(R.id.tv_unlocked_description).text as Spanned
        assertEquals("You have unlocked 5 free days", unlocked.toString())
        // Exactly one foreground-color span is allowed, and it must cover just the days phrase.
        val span = unlocked.getSpans(0, unlocked.length, ForegroundColorSpan::class.java).single()
        assertEquals("5 free days", unlocked.subSequence(unlocked.getSpanStart(span), unlocked.getSpanEnd(span)).toString())
        val placeholder = page.findViewById<ImageView>(R.id.iv_profile_pic).drawable as GradientDrawable
        assertEquals(0xFFF48FB1.toInt(), placeholder.color!!.defaultColor)

        val goPremium = page.findViewById<TextView>(R.id.btn_go_premium)
        assertEquals("Go Premium", goPremium.text.toString())
        goPremium.performClick()
        val premium = shadowOf(activity).nextStartedActivity
        // The plans activity is compared by class-name string, since its class is not imported
        // here.
        assertEquals("com.zalvara.android.ui.payment.pp1_plans.PaymentPlansActivity", premium.component!!.className)
        assertEquals("paytostay_stop_page", premium.getStringExtra("source"))

        page.findViewById<View>(R.id.btn_skip).performClick()
        // Skip finishes the stoppage screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun afterRegistrationTheMainScreenOpensTheNewMembersStoppageOnce() {
        backendRule.logIn("ZLV1002", "rohan.m@example.com", "Rohan@5678")
        // A plain AppCompatActivity hosts RegistrationRouter; the intent it starts is the one that
        // opens the main screen.
        val registration = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        RegistrationRouter(registration, ExperimentBucket.A).onPayToStayCompleted()
        val toMain = shadowOf(registration).nextStartedActivity
        // Drains a main activity's started intents and keeps the first that opens the stoppage, or
        // null.
        fun started(main: MainActivity) = generateSequence { shadowOf(main).nextStartedActivity }
            .firstOrNull { it.component?.className == PayToStayRegStoppageActivity::class.java.name }
        val stoppage = Robolectric.buildActivity(PayToStayRegStoppageActivity::class.java,
            started(Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get())).setup().get()
        assertEquals("Welcome, Rohan M! Your profile is live", page(stoppage)!!.findViewById<TextView>(R.id.tv_pay_to_stay_heading).text.toString())
        // A second MainActivity built from the same intent starts no stoppage, so it is shown only
        // once.
        assertNull(started(Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()))
    }

    @Test
    fun memberWithNoFreeDaysLeftGetsTheStoppageWithoutSkip() {
        val activity = open("ZLV1001", newUser = false)
        val page = page(activity)!!
        // A member who is not new and has no free days left gets the non-registration fragment.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.pay_to_stay_container) is PayToStayStoppageFrag)
        assertEquals("Your free days are over", page.findViewById<TextView>(R.id.tv_pay_to_stay_heading).text.toString())
        assertEquals("You have 1 connection waiting for you. Go Premium to stay and keep talking to them",
            page.findViewById<TextView>(R.id.tv_pay_to_stay_description).text.toString())
        // This layout has no skip button at all.
        assertNull(page.findViewById(R.id.btn_skip))
        page.findViewById<View>(R.id.btn_go_premium).performClick()
        assertEquals("paytostay_stop_page", shadowOf(activity).nextStartedActivity.getStringExtra("source"))
    }

    @Test
    fun noStoppageWhileFreeDaysAreLeftOrForMembersNotOnPayToStay() {
        val withDaysLeft = open("ZLV1002", newUser = false)
        // The provider returns the activity's own view model, so waiting on its viewState means
        // the decision has been made before absence is asserted.
        val viewModel = ViewModelProvider(withDaysLeft)[PayToStayViewModel::class.java]
        awaitMain { viewModel.viewState.value != null }
        assertNull(withDaysLeft.supportFragmentManager.findFragmentById(R.id.pay_to_stay_container))

        val notOnPayToStay = open("ZLV1003", newUser = true)
        // The wait counts requests across both opens; the looper is then idled so any posted
        // result lands before the checks.
        awaitMain { backendRule.backend.requestCount == 2 }
        ShadowLooper.idleMainLooper()
        assertNull(ViewModelProvider(notOnPayToStay)[PayToStayViewModel::class.java].stoppageState.value)
        assertNull(notOnPayToStay.supportFragmentManager.findFragmentById(R.id.pay_to_stay_container))
    }

    @Test
    fun lastDayReceiverFlagsThePaymentStoppageOnlyWhenNoDaysArePending() {
        val prefs = AppPreferenceHelper.getInstance(app)
        val shown = mutableListOf<Boolean>()
        // observeForever needs no lifecycle owner and records every value the LiveData delivers.
        prefs.getShowPaymentStoppage().observeForever { shown.add(it) }
        for (days in listOf(2, null, 0)) {
            prefs.setPayToStayStoppageInfo(PayToStayConfigInfo(pendingDays = days))
            app.sendBroadcast(Intent(app, PayToStayLastDayReceiver::class.java))
            // Idling after each broadcast lets the receiver finish before the next pendingDays
            // value is stored.
            ShadowLooper.idleMainLooper()
        }
        // For pendingDays 2, null and 0, the recorded values must be exactly false then true, with
        // true last.
        assertEquals(listOf(false, true), shown)
    }

    @Test
    fun stickerShowsItsFourChildren() {
        // Theming the inflater's context with AppTheme lets the layout resolve theme attributes
        // outside an activity.
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme))
        val sticker = inflater.inflate(R.layout.layout_pay_to_stay_sticker, null) as PayToStayStickerView
        val ids = listOf(R.id.tv_pay_to_stay_days_count, R.id.tv_pay_to_stay_days, R.id.btn_upgrade, R.id.iv_close_sticker)
        // The sticker must have exactly these four children, in this order.
        assertEquals(ids, (0 until sticker.childCount).map { sticker.getChildAt(it).id })
        assertFalse(ids.any { sticker.findViewById<View>(it).visibility != View.VISIBLE })
    }
}
