/*
 * Checks the meets tab hosted in MainActivity. Once loading ends, the list shows the logged-in
 * member's meets newest first, and a row click opens profile detail for that row's profile. A
 * member with no meets, or a failed load, gets the message view with the matching text.
 * openMeetsTab adds the fragment and waits for the progress view to hide; rows reads the name and
 * detail text of each attached row.
 */
package com.zalvara.android.ui.chat.meet_tab

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.profile.detail.ProfileDetailActivity3
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.constants.AppConstants.PANEL_ITEMS
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MeetsFragmentTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /** Opens the meets tab in the main screen with the arguments the chat pager gives it, once its answer is shown. */
    private fun openMeetsTab(): View {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = MeetsFragment().apply {
            // profile_type goes in as a string and is expected to reappear unchanged on the
            // profile-detail intent.
            arguments = bundleOf("source" to PANEL_ITEMS.CHAT.ordinal, "tab_index" to 2,
                "profile_type" to ProfileTypeConstants.meets_history.toString())
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        awaitMain { view.findViewById<View>(R.id.progress).visibility == View.GONE }
        return view
    }

    /**
     * Only rows attached to the RecyclerView are counted, so this reads what is laid out rather
     * than the adapter's whole data set.
     */
    private fun rows(view: View) = view.findViewById<RecyclerView>(R.id.meets_list).let { list ->
        (0 until list.childCount).map { i -> list.getChildAt(i).let { row ->
            row.findViewById<TextView>(R.id.name).text.toString() to row.findViewById<TextView>(R.id.detail).text.toString()
        } }
    }

    @Test
    fun meetsTabShowsTheMembersMeetsNewestFirst() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val view = openMeetsTab()
        // Rows can attach after the progress view hides, so the test waits for both rows before
        // comparing.
        awaitMain { rows(view).size == 2 }
        // Newest first puts the five-minute video call above the missed voice call; both are with
        // the same member.
        assertEquals(listOf("ZLV1003" to "Video call · 5 min", "ZLV1003" to "Voice call · Missed"), rows(view))
        assertEquals(View.GONE, view.findViewById<View>(R.id.message).visibility)
        view.findViewById<RecyclerView>(R.id.meets_list).getChildAt(0).performClick()
        // nextStartedActivity pops the recorded intent, so each started activity can be read only
        // once.
        val opened = shadowOf(view.context as MainActivity).nextStartedActivity
        assertEquals(ProfileDetailActivity3::class.java.name, opened.component?.className)
        // The clicked row's profile id is passed as a one-item list under "profiles".
        assertEquals(listOf("ZLV1003"), opened.getStringArrayListExtra("profiles"))
        assertEquals(ProfileTypeConstants.meets_history.toString(), opened.getStringExtra("profile_type"))
    }

    @Test
    fun memberWithoutMeetsSeesTheEmptyStateAndAFailedCallTheError() {
        backendRule.logIn("ZLV1002", "rohan.m@example.com", "Rohan@5678")
        val empty = openMeetsTab()
        assertEquals(emptyList<Pair<String, String>>(), rows(empty))
        assertEquals("No meets yet. Your video and voice calls will show here.", empty.findViewById<TextView>(R.id.message).text.toString())
        // Shutting the backend makes the next load fail. A fresh fragment is opened so the error
        // path starts from its own first load.
        backendRule.backend.shutdown()
        val error = openMeetsTab()
        assertEquals("Couldn't load your meets. Try again later.", error.findViewById<TextView>(R.id.message).text.toString())
    }
}
