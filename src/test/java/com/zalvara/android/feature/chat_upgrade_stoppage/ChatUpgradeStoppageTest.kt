/*
 * Hosts ChatUpgradeStoppageFragment in a plain AppCompatActivity and checks both of the modes
 * chosen by newInstance. Without the back button, the upgrade button starts the payment plans
 * screen with source "chat_upgrade_stoppage". With it, back finishes the host activity.
 */
package com.zalvara.android.feature.chat_upgrade_stoppage

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.patelshaadi.android.R
import com.zalvara.android.feature.chat_upgrade_stoppage.presentation.chat_upgrade_stoppage.fragment.ChatUpgradeStoppageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatUpgradeStoppageTest {

    private fun show(showBack: Boolean): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ChatUpgradeStoppageFragment.newInstance(showBack)).commitNow()
        return activity
    }

    @Test
    fun chatTabStoppageLeadsToPremium() {
        val activity = show(false)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.iv_back).visibility)
        activity.findViewById<View>(R.id.btn_upgrade_now).performClick()
        val premium = shadowOf(activity).nextStartedActivity
        // Compared by class name string, so no reference to the plans class is needed here.
        assertEquals("com.zalvara.android.ui.payment.pp1_plans.PaymentPlansActivity", premium.component!!.className)
        assertEquals("chat_upgrade_stoppage", premium.getStringExtra("source"))
    }

    @Test
    fun stoppageOpenedOnItsOwnGoesBack() {
        val activity = show(true)
        activity.findViewById<View>(R.id.iv_back).apply { assertEquals(View.VISIBLE, visibility) }.performClick()
        // isFinishing is true once finish has been called, even though Robolectric has not yet
        // destroyed the activity.
        assertTrue(activity.isFinishing)
    }
}
