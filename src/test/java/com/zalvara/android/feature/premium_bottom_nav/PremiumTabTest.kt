/*
 * Checks the Premium bottom-navigation tab, hosted either directly in a FragmentActivity or
 * through the main screen's bottom navigation. A VIP member near the end of the plan can request
 * renewal once. A request without a session, or with the backend shut down, turns the ViewModel
 * state into an error carrying its code and shows a matching message. A free member taps upgrade,
 * reaches the plans screen, pays on the payment screen, and a newly opened tab then shows the
 * bought plan. Every check reads visible views through shown(), so a hidden view counts the same
 * as a missing one.
 */
package com.zalvara.android.feature.premium_bottom_nav

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.feature.premium_bottom_nav.presentation.premium_bottom_nav_container.fragment.PremiumBottomNavContainerFragment
import com.zalvara.android.feature.premium_bottom_nav.presentation.premium_bottom_nav_container.viewmodel.PremiumBottomNavState
import com.zalvara.android.feature.premium_bottom_nav.presentation.premium_bottom_nav_container.viewmodel.PremiumBottomNavViewModel
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.payment.pp1_plans.PaymentPlansActivity
import com.zalvara.android.ui.payment.pp2_modes.PaymentModesActivity
import da0.ErrorMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payment.checkout.PaymentCheckout
import java.time.LocalDate
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
class PremiumTabTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private fun openTab(): PremiumBottomNavContainerFragment {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = PremiumBottomNavContainerFragment()
        // commitNow attaches the fragment synchronously, so its view exists when openTab returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return tab
    }

    /**
     * Returns null both when the view is missing and when it is not on screen, so assertNull also
     * covers hidden views.
     */
    private fun PremiumBottomNavContainerFragment.shown(id: Int): TextView? = view?.findViewById<TextView>(id)?.takeIf { it.isShown }

    @Test
    fun vipMemberNearTheEndAsksForRenewalOnce() {
        backendRule.logIn("ZLV1003", "kabir.s@example.com", "Kabir@2468")
        val tab = openTab()
        // The renewal button appears only once the plan has loaded and it is near its end.
        awaitMain { tab.shown(R.id.btn_request_renewal) != null }
        assertEquals("VIP 6 months", tab.shown(R.id.tv_plan_name)!!.text.toString())
        assertEquals("5 days left", tab.shown(R.id.tv_validity)!!.text.toString())

        tab.shown(R.id.btn_request_renewal)!!.performClick()
        awaitMain { tab.shown(R.id.tv_renewal_requested) != null }
        // The request is recorded on the backend's member, and the button is hidden afterwards so
        // it cannot be sent again.
        assertTrue(backendRule.backend.members.getValue("ZLV1003").vipRenewalRequested)
        assertNull(tab.shown(R.id.btn_request_renewal))
    }

    @Test
    fun failedCallsBecomeTheErrorStateWithTheirCode() {
        val tab = openTab()
        // The same owner and factory give back the fragment's existing ViewModel, so this state is
        // the one the tab shows.
        val viewModel = ViewModelProvider(tab, tab.viewModelFactory)[PremiumBottomNavViewModel::class.java]
        awaitMain { viewModel.state.value is PremiumBottomNavState.Error }
        assertEquals(PremiumBottomNavState.Error(401), viewModel.state.value)
        assertEquals(tab.getString(R.string.premium_tab_error), tab.shown(R.id.tv_error)!!.text.toString())

        // Shutting the backend down makes the next call fail before any response, which maps to
        // ErrorMapper.NO_NETWORK.
        backendRule.backend.shutdown()
        viewModel.requestVipRenewal()
        awaitMain { viewModel.state.value is PremiumBottomNavState.Error }
        assertEquals(PremiumBottomNavState.Error(ErrorMapper.NO_NETWORK), viewModel.state.value)
        // The no-network code shows its own message text, separate from the one shown for 401.
        assertEquals(tab.getString(R.string.premium_tab_no_network), tab.shown(R.id.tv_error)!!.text.toString())
    }

    /** The Premium tab of a new main screen. */
    private fun openPremiumTab(): Pair<MainActivity, PremiumBottomNavContainerFragment> {
        // Selecting the Premium item must add the fragment under tag "tab_4" synchronously,
        // because the cast below fails if the lookup returns null.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.tab_premium
        return main to main.supportFragmentManager.findFragmentByTag("tab_4") as PremiumBottomNavContainerFragment
    }

    @Test
    fun freeMemberTapsUpgradeOnTheTabReachesThePlansAndOncePaidSeesThePlan() {
        backendRule.logIn("ZLV1004", "vivek.r@example.com", "Vivek@1357")
        val (main, tab) = openPremiumTab()
        awaitMain { tab.shown(R.id.btn_upgrade_now) != null }
        assertEquals(tab.getString(R.string.premium_tab_upgrade), tab.shown(R.id.tv_title)!!.text.toString())

        tab.shown(R.id.btn_upgrade_now)!!.performClick()
        // The upgrade button starts PaymentPlansActivity with "bottom_nav" as its source extra.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(PaymentPlansActivity::class.java.name to "bottom_nav", opened.component?.className to opened.getStringExtra("source"))

        // The payment screen is built straight from a GOLD3 product code intent instead of going
        // through the plans screen.
        val payment = Robolectric.buildActivity(PaymentModesActivity::class.java, Intent(main, PaymentModesActivity::class.java).putExtra("productcode", "GOLD3")).setup().get()
        // Pay is enabled only once loading the screen has created an order.
        awaitMain { payment.findViewById<Button>(R.id.btn_pay).isEnabled }
        // single() requires exactly one order on the backend; it is marked paid by PaymentCheckout
        // before Pay is tapped.
        PaymentCheckout.markPaid(backendRule.backend.orders.values.single().id)
        payment.findViewById<Button>(R.id.btn_pay).performClick()
        awaitMain { backendRule.backend.orders.values.single().paid }
        // A fresh main screen loads the tab after payment, so it reads the new plan.
        val paid = openPremiumTab().second
        awaitMain { paid.shown(R.id.tv_plan_name) != null }
        val today = LocalDate.now()
        // The expected day count spans three calendar months from today, so it changes with the
        // month lengths; for months of 31, 30 and 31 days it is 92.
        assertEquals(listOf("Gold", "${ChronoUnit.DAYS.between(today, today.plusMonths(3))} days left"),
            listOf(paid.shown(R.id.tv_plan_name), paid.shown(R.id.tv_validity)).map { it!!.text.toString() })
        // Once the member has paid, the upgrade button is no longer shown.
        assertNull(paid.shown(R.id.btn_upgrade_now))
    }
}
