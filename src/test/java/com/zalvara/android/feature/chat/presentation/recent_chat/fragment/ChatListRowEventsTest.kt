/*
 * Opens the main screen on the chat tab through the real bottom navigation, waits for the
 * recent-chat list to render, then works with one row's call button and name. The call button is
 * clicked twice. The first click, made without RECORD_AUDIO and CAMERA granted, must request both
 * and dial nothing. The second click, made after Robolectric grants them, must dial exactly one
 * entry, ZLV1002 with false. Tapping the name must then start the profile detail screen for that
 * single id with the static flag set.
 */
package com.zalvara.android.feature.chat.presentation.recent_chat.fragment

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.profile.detail.ProfileDetailActivity3
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import sdk.MeetSdk

@RunWith(RobolectricTestRunner::class)
class ChatListRowEventsTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    @Test
    fun aRecentChatRowsCallButtonAsksForMeetPermissionsCallsOnlyWithThemAndItsNameOpensTheProfile() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // single throws when zero or several messages come from ZLV1002, so this line also pins
        // the fixture; the message is marked read before the screen is built.
        backendRule.backend.messages.single { it.from == "ZLV1002" }.readAt = System.currentTimeMillis()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.tab_chat
        // The tab's host is found by its "tab_" tag among visible fragments; single fails if more
        // than one such fragment is visible.
        val chat = main.supportFragmentManager.fragments.single { it.isVisible && it.tag?.startsWith("tab_") == true }
        awaitMain { chat.childFragmentManager.fragments.any { it is RecentChatFragment && it.view != null } }
        // The fragment matched as RecentChatFragment must also be a ChatListFragment, or this cast
        // throws.
        val recent = chat.childFragmentManager.fragments.first { it is RecentChatFragment && it.view != null } as ChatListFragment
        val rows = recent.requireView().findViewById<RecyclerView>(R.id.chat_list)
        // Looked up again on every use, because RecyclerView rebinds and reuses children and a
        // view kept from earlier could later show another member; returns null while the row is
        // not laid out.
        fun row() = (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.name).text == "Rohan M" }
        awaitMain { row()?.findViewById<View>(R.id.call)?.isVisible == true }
        assertEquals("Online", row()!!.findViewById<TextView>(R.id.detail).text.toString())
        // Cleared only after the list has settled, so the assertions below see just the dials
        // caused by the clicks.
        MeetSdk.dialled.clear()

        row()!!.findViewById<View>(R.id.call).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<Pair<String, Boolean>>(), MeetSdk.dialled)
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA), shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
        shadowOf(main.application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        row()!!.findViewById<View>(R.id.call).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("ZLV1002" to false), MeetSdk.dialled)

        row()!!.findViewById<View>(R.id.name).performClick()
        ShadowLooper.idleMainLooper()
        // nextStartedActivity removes intents in order and returns null once none are left; first
        // skips intents that have no explicit component.
        val opened = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component != null }
        assertEquals(ProfileDetailActivity3::class.java.name, opened.component!!.className)
        assertEquals(arrayListOf("ZLV1002"), opened.getStringArrayListExtra("profiles"))
        assertEquals(true, opened.getBooleanExtra("static", false))
    }
}
