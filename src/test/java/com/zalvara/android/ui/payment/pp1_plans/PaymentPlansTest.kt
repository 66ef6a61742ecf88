/*
 * Opens the payment plans activity the way several callers do, and checks what it shows and where
 * its menu and buttons lead. Each opener runs a real caller on a bare host activity, takes the
 * intent it started through nextStartedActivity, and builds PaymentPlansActivity from that intent.
 * This way the extras under test are the ones the caller sets. Plans load asynchronously, so every
 * test uses awaitMain to wait for the benefits list, the plan pager or the pay-to-stay heading to
 * fill before asserting.
 */
package com.zalvara.android.ui.payment.pp1_plans

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Paint
import androidx.fragment.app.Fragment
import app.experiment.ExperimentStore
import com.zalvara.android.feature.payment.presentation.ptp_screen.fragment.NewPTPScreenFragment
import org.robolectric.RuntimeEnvironment
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.zalvara.android.feature.payment.presentation.ptp_screen.fragment.PTPScreenFragment
import com.zalvara.android.ui.custom.CustomDimLargeProgressDialog
import com.zalvara.android.ui.payment.pp1_plans.compare_plan.ComparePlanActivity
import com.zalvara.android.utils.ZalvaraUtils
import paytostay.PayToStayNavigation
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.feature.chat_upgrade_stoppage.presentation.chat_upgrade_stoppage.fragment.ChatUpgradeStoppageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PaymentPlansTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /** The plans page as the chat tab's upgrade button opens it. */
    private fun openFromChatTab(): ActivityController<PaymentPlansActivity> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow adds the fragment synchronously, so its upgrade button can be found and
        // clicked on the next line.
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ChatUpgradeStoppageFragment.newInstance(false)).commitNow()
        host.findViewById<View>(R.id.btn_upgrade_now).performClick()
        // The page is built from the intent the upgrade button started, so it receives exactly the
        // extras the chat tab sets.
        return Robolectric.buildActivity(PaymentPlansActivity::class.java, shadowOf(host).nextStartedActivity).setup()
    }

    private fun Activity.plans() = findViewById<RecyclerView>(R.id.recyclerView_upgrade_plan)

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun freeMemberPicksAPlanAndSeesItsOrderSummary() {
        backendRule.logIn("ZLV1004", "vivek.r@example.com", "Vivek@1357")
        val page = openFromChatTab().get()
        awaitMain { page.findViewById<RecyclerView>(R.id.recyclerView_benefits)?.childCount == 2 }
        // getShownDialogs lists only dialogs that were shown, so the loading dialog must have
        // appeared. single also fails if more than one was shown, and the dialog is hidden again
        // once the plans arrive.
        val loading = ShadowDialog.getShownDialogs().single { it is CustomDimLargeProgressDialog }
        assertFalse(loading.isShowing)
        assertEquals("Upgrade to Premium", page.text(R.id.tv_upgrade_banner_header))
        assertEquals(5, page.plans().adapter!!.itemCount)
        val benefits = page.findViewById<RecyclerView>(R.id.recyclerView_benefits)
        val chat = benefits.getChildAt(1).findViewById<TextView>(R.id.textView_benefit_description)
        assertEquals("Chat with your matches", chat.text.toString())
        // For the plan selected by default, the second benefit, chat, is struck through. The next
        // lines show that plan to be Gold.
        assertTrue(chat.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertEquals("Gold", page.text(R.id.textView_plan_name))
        // The plan card groups the price as 4,500, while the order summary shows the same amount
        // as 4500 and the tracked event sends the plain string "4500".
        assertEquals("\u20B94,500", page.text(R.id.textView_plan_price))
        page.findViewById<View>(R.id.btn_upgrade_continue).performClick()
        awaitMain { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_total)?.text?.isNotEmpty() == true }
        val summary = ShadowDialog.getLatestDialog()
        assertEquals("Order Summary" to "\u20B94500", summary.text(R.id.tv_title) to summary.text(R.id.tv_total))
        assertEquals(2, summary.findViewById<ViewGroup>(R.id.cart_contents).childCount)
        // Tracking is recorded after the summary appears, so the test waits again for a
        // product_selected event for this member. single then fails if that event was sent twice.
        awaitMain { backendRule.backend.trackedEvents["ZLV1004"].orEmpty().any { it["event"]?.asString == "product_selected" } }
        val selected = backendRule.backend.trackedEvents.getValue("ZLV1004").single { it["event"]?.asString == "product_selected" }
        assertEquals("Gold" to "4500", selected["product"].asString to selected["sale_price"].asString)
    }

    @Test
    fun comparePlansOpensTheComparisonAlsoAfterComingBackAndNeedsTwoPlans() {
        backendRule.logIn("ZLV1004", "vivek.r@example.com", "Vivek@1357")
        val controller = openFromChatTab()
        val page = controller.get()
        // Three pages in the pager are the sign that this free member's plans have loaded.
        awaitMain { page.findViewById<ViewPager>(R.id.viewPager_upgrade_plans)?.childCount == 3 }
        repeat(2) {
            page.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menuUpgradePlan_comparePlan, 0)
            val compare = shadowOf(page).nextStartedActivity
            assertEquals(ComparePlanActivity::class.java.name, compare.component!!.className)
            assertEquals("/img/compare_plans.png", compare.getStringExtra(ComparePlanActivity.EXTRA_COMPARE_PLAN))
            // The controller cycles the lifecycle as when coming back from the comparison screen.
            // Repeating the loop checks that the menu item still opens the comparison afterwards.
            controller.pause().stop().restart().start().resume()
        }

        // Changing the plan code on the backend before opening again leaves a single plan page.
        // Comparing one plan is then refused with a toast instead of starting an activity.
        backendRule.backend.members.getValue("ZLV1004").planCode = "GOLDPLUS6"
        val onePlan = openFromChatTab().get()
        awaitMain { onePlan.findViewById<ViewPager>(R.id.viewPager_upgrade_plans)?.childCount == 1 }
        onePlan.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menuUpgradePlan_comparePlan, 0)
        assertNull(shadowOf(onePlan).nextStartedActivity)
        assertEquals("Plans can't be compared right now", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun skipShowsForStoppageSourcesAndLeavesWithOk() {
        backendRule.logIn("ZLV1004", "vivek.r@example.com", "Vivek@1357")
        val fromChat = openFromChatTab().get()
        awaitMain { fromChat.findViewById<ViewPager>(R.id.viewPager_upgrade_plans)?.childCount == 3 }
        // Opened from the chat tab, the menu has no skip item, so findItem returns null.
        assertNull(fromChat.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_skip))

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The app_stoppage source is what adds Skip, and choosing it finishes the page with
        // RESULT_OK.
        ZalvaraUtils.showPaymentActivityGCM(host, "app_stoppage", null, null)
        val page = Robolectric.buildActivity(PaymentPlansActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        awaitMain { page.findViewById<ViewPager>(R.id.viewPager_upgrade_plans)?.childCount == 3 }
        val menu = page.findViewById<Toolbar>(R.id.toolbar).menu
        assertEquals("Skip", menu.findItem(R.id.menu_skip).title.toString())
        menu.performIdentifierAction(R.id.menu_skip, 0)
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }

    /** The plans page as the pay-to-stay stoppage's Go Premium opens it, with its pay-to-stay screen once shown. */
    private fun openFromPayToStayStoppage(): Pair<Activity, Fragment> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        PayToStayNavigation.navigateToPremium(host, "paytostay_stop_page")
        val page = Robolectric.buildActivity(PaymentPlansActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val plans = page.supportFragmentManager.findFragmentById(R.id.fl_payment_plans)!!
        // Waits on the heading inside the child fragment of fl_payment_plans placed in
        // ptpContainerLayout, because that fragment appears only after loading. The fragment is
        // looked up again once its text is present.
        awaitMain { plans.childFragmentManager.findFragmentById(R.id.ptpContainerLayout)?.view?.findViewById<TextView>(R.id.tv_pay_to_stay_heading)?.text?.isNotEmpty() == true }
        return page to plans.childFragmentManager.findFragmentById(R.id.ptpContainerLayout)!!
    }

    @Test
    fun memberWhoseFreeDaysAreOverGetsThePayToStayScreenInItsBucketAndCloses() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val (page, ptp) = openFromPayToStayStoppage()
        assertEquals(PTPScreenFragment::class.java, ptp.javaClass)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.ptpContainerLayout).visibility)
        assertEquals("Your free days are over", ptp.requireView().findViewById<TextView>(R.id.tv_pay_to_stay_heading).text.toString())
        ptp.requireView().findViewById<View>(R.id.iv_close).performClick()
        assertTrue(page.isFinishing)

        // Saving bucket B for the ptp_screen experiment before reopening makes the page use
        // NewPTPScreenFragment instead of PTPScreenFragment. Both fragments finish the page from
        // iv_close.
        ExperimentStore(RuntimeEnvironment.getApplication()).save(mapOf("ptp_screen" to "B"))
        val (newPage, newPtp) = openFromPayToStayStoppage()
        assertEquals(NewPTPScreenFragment::class.java, newPtp.javaClass)
        newPtp.requireView().findViewById<View>(R.id.iv_close).performClick()
        assertTrue(newPage.isFinishing)
    }
}
