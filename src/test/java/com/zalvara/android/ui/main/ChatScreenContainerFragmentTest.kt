/*
 * Hosts ChatScreenContainerFragment inside MainActivity for a logged-in member and walks its three
 * sub-tabs. page waits until a child fragment of the wanted type has a view. assertRows then polls
 * that fragment's list until the visible rows match the expected name, text and detail strings.
 * The last check shows that each sub-tab receives its own tab_index, rather than the container's
 * 3.
 */
package com.zalvara.android.ui.main

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.feature.chat.presentation.active_chat.fragment.ActiveChatFragment
import com.zalvara.android.feature.chat.presentation.recent_chat.fragment.RecentChatFragment
import com.zalvara.android.ui.chat.meet_tab.MeetsFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatScreenContainerFragmentTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /** Checks the rows a sub-tab shows once its list and each row have loaded: name, text and detail of each. */
    private fun assertRows(page: Fragment, expected: List<List<String>>) {
        val view = page.requireView()
        // MeetsFragment rows have only name and detail; the other lists add a text line between
        // them.
        val list = view.findViewById<RecyclerView>(if (page is MeetsFragment) R.id.meets_list else R.id.chat_list)
        val ids = if (page is MeetsFragment) listOf(R.id.name, R.id.detail) else listOf(R.id.name, R.id.text, R.id.detail)
        // Only attached children are read, so expected lists hold just the rows on screen, in
        // adapter order.
        fun read() = (0 until list.childCount).map { i -> ids.map { list.getChildAt(i).findViewById<TextView>(it).text.toString() } }
        awaitMain { read() == expected }
        // The assert repeats the wait's condition so a timeout still reports the difference
        // between the lists.
        assertEquals(expected, read())
    }

    @Test
    fun chatTabShowsRecentChatsThenOnlineConnectionsAndMeets() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val chat = ChatScreenContainerFragment().apply { arguments = bundleOf("tab_index" to 3) }
        // commitNow attaches the fragment synchronously, so requireView and the tab lookup below
        // succeed at once.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, chat).commitNow()
        val tabs = chat.requireView().findViewById<TabLayout>(R.id.chat_tabs)
        assertEquals(listOf("Recent", "Online", "Meets"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        fun page(type: Class<out Fragment>): Fragment {
            // A fragment counts only once its view exists, because assertRows calls requireView on
            // it.
            awaitMain { chat.childFragmentManager.fragments.any { type.isInstance(it) && it.view != null } }
            return chat.childFragmentManager.fragments.first { type.isInstance(it) && it.view != null }
        }
        val recent = page(RecentChatFragment::class.java)
        assertRows(recent, listOf(listOf("Rohan M", "Hello, I liked your profile", "1 unread"),
            listOf("ZLV1003", "Same here! Shall we talk this weekend?", "READ")))
        // Once rows are listed, the message view stays GONE.
        assertEquals(View.GONE, recent.requireView().findViewById<View>(R.id.message).visibility)

        // Selecting a sub-tab makes its page load, and page then waits for that fragment's view.
        tabs.getTabAt(1)!!.select()
        assertRows(page(ActiveChatFragment::class.java), listOf(listOf("ZLV1003", "31 yrs, Mumbai", "Online")))
        tabs.getTabAt(2)!!.select()
        val meets = page(MeetsFragment::class.java)
        assertRows(meets, listOf(listOf("ZLV1003", "Video call · 5 min"), listOf("ZLV1003", "Voice call · Missed")))

        // Sub-tabs receive indexes 0, 1 and 2, in tab order, from their own arguments.
        assertEquals(listOf(0, 1, 2), listOf(recent, page(ActiveChatFragment::class.java), meets).map { it.requireArguments().getInt("tab_index") })
    }
}
