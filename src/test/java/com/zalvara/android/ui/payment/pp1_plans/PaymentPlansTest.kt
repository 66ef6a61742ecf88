package com.zalvara.android.ui.payment.pp1_plans

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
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
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ChatUpgradeStoppageFragment.newInstance(false)).commitNow()
        host.findViewById<View>(R.id.btn_upgrade_now).performClick()
        return Robolectric.buildActivity(PaymentPlansActivity::class.java, shadowOf(host).nextStartedActivity).setup()
    }

    private fun Activity.plans() = findViewById<RecyclerView>(R.id.recyclerView_upgrade_plan)

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun freeMemberPicksAPlanAndSeesItsOrderSummary() {
        backendRule.logIn("ZLV1004", "vivek.r@example.com", "Vivek@1357")
        val page = openFromChatTab().get()
        awaitMain { page.findViewById<ViewPager>(R.id.viewPager_upgrade_plans)?.childCount == 3 }
        assertEquals("Upgrade to Premium", page.text(R.id.tv_upgrade_banner_header))
        assertEquals("Gold", page.text(R.id.textView_plan_name))
        assertEquals("\u20B94,500", page.text(R.id.textView_plan_price))
        page.findViewById<View>(R.id.btn_upgrade_continue).performClick()
        awaitMain { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_total)?.text?.isNotEmpty() == true }
        val summary = ShadowDialog.getLatestDialog()
        assertEquals("Order Summary" to "\u20B94500", summary.text(R.id.tv_title) to summary.text(R.id.tv_total))
    }
}
