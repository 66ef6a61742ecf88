/*
 * Opens the expiring-invitations screen the way a member reaches it, through the main activity
 * with the expiring-soon landing panel. It checks the listed names and the heading, then taps
 * accept all. A member who is not premium gets a premium pitch, the backend interests become
 * accepted, and the list empties. A premium member's accept all shows no pitch.
 */
package com.zalvara.android.ui.inbox.expiring.listing.v1

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.StandInBackend.Interest
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.matches.upgrade_to_premium.NewPremiumPitch3
import com.zalvara.android.utils.constants.AppConstants.PANEL_ITEMS
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExpiringListInboxActivityTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /** Asha lands from the main screen on the invitations expiring soon. */
    private fun openFromMain(premium: Boolean): ExpiringListInboxActivity {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // Premium is set both on the backend member's plan and in the stored member entry.
        if (premium) backendRule.backend.members.getValue("ZLV1001").planCode = "GOLD3"
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication())
            .setMemberInfo(MemberPreferenceEntry("ZLV1001", gender = "Female", premiumStatus = premium.toString()))
        // The landing panel is passed as the enum's ordinal.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("landing_panel", PANEL_ITEMS.EXPIRING_SOON.ordinal)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The tabs behind may ask for permissions; the expiring list is the one activity opened.
        val next = generateSequence { shadowOf(main).nextStartedActivity }.single { it.component != null }
        assertEquals(ExpiringListInboxActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(ExpiringListInboxActivity::class.java, next).setup().get()
    }

    private fun ExpiringListInboxActivity.names(): Set<String> {
        // Returns an empty set when the list view is not present.
        val list = findViewById<RecyclerView>(R.id.recyclerView) ?: return emptySet()
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create child views,
        // because childCount counts only laid-out children.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.txt_card_name)?.text?.toString() }.toSet()
    }

    private fun ExpiringListInboxActivity.heading() = findViewById<TextView>(R.id.heading).text.toString()

    @Test
    fun theExpiringInvitationsAreListedAndAcceptAllAcceptsThemAndPitchesPremium() {
        listOf("ZLV1007" to 8, "ZLV1004" to 12, "ZLV1008" to 2).forEach { (from, days) ->
            backendRule.backend.interests.add(Interest(from, "ZLV1001", "pending", sentDaysAgo = days))
        }
        val screen = openFromMain(premium = false)
        // ZLV1008, sent only 2 days ago, is not listed, and it stays pending after accept all.
        awaitMain { screen.names() == setOf("Dev K", "ZLV1004") && screen.heading() == "2 invitations expire soon" }
        assertEquals(setOf("Dev K", "ZLV1004"), screen.names())
        assertEquals("2 invitations expire soon", screen.heading())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.btn_accept_all).visibility)

        screen.findViewById<View>(R.id.btn_accept_all).performClick()
        // The wait needs the pitch's view to exist, because its binding is read next.
        awaitMain { screen.supportFragmentManager.fragments.any { it is NewPremiumPitch3 && it.view != null } }
        val pitch = screen.supportFragmentManager.fragments.single { it is NewPremiumPitch3 } as NewPremiumPitch3
        assertEquals("Accept Sent!", pitch.binding.tvLabel.text.toString())
        assertEquals("View Contact Numbers", pitch.binding.tvContactNumber.text.toString())
        assertEquals(mapOf("ZLV1004" to "accepted", "ZLV1007" to "accepted", "ZLV1008" to "pending"),
            backendRule.backend.interests.filter { it.to == "ZLV1001" && it.from in setOf("ZLV1004", "ZLV1007", "ZLV1008") }.associate { it.from to it.status })
        // After accepting, the list empties, the heading switches to the empty text, and the
        // accept-all button is hidden.
        awaitMain { screen.names().isEmpty() && screen.heading() == "No invitations expiring soon" }
        assertEquals(emptySet<String>(), screen.names())
        assertEquals("No invitations expiring soon", screen.heading())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.btn_accept_all).visibility)
    }

    @Test
    fun aPremiumMemberAcceptingAllIsNotPitched() {
        backendRule.backend.interests.add(Interest("ZLV1007", "ZLV1001", "pending", sentDaysAgo = 10))
        val screen = openFromMain(premium = true)
        awaitMain { screen.names() == setOf("Dev K") && screen.heading() == "1 invitation expires soon" }
        assertEquals(setOf("Dev K"), screen.names())
        assertEquals("1 invitation expires soon", screen.heading())

        screen.findViewById<View>(R.id.btn_accept_all).performClick()
        // The backend status is awaited first so that the later heading check follows a completed
        // accept.
        awaitMain { backendRule.backend.interests.single { it.from == "ZLV1007" && it.to == "ZLV1001" }.status == "accepted" }
        awaitMain { screen.heading() == "No invitations expiring soon" }
        assertEquals("No invitations expiring soon", screen.heading())
        // A premium member must get no pitch fragment at all.
        assertEquals(emptyList<Any>(), screen.supportFragmentManager.fragments.filterIsInstance<NewPremiumPitch3>())
    }
}
