/*
 * Drives the more-matches sub-tabs of the main screen through Robolectric, against the backend
 * held by backendRule. openSubTab logs a member in by writing the same session token into the
 * backend and into preferences. It then builds MainActivity, switches the matches container to a
 * sub-tab, and returns the single resumed MoreMatchesFragment. Each test waits on the main looper
 * until the outer section list has its items and every section's horizontal row holds ids. It then
 * reads rows through rowIds, itemAt and cardOf, clicks a card or "view all", and checks the intent
 * the activity started.
 */
package com.zalvara.android.ui.matches.more

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.ui.matches.revamp.ProfileListContainerFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoreMatchesFragmentTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private lateinit var main: MainActivity

    /** Logs the member in, opens the main screen and, on its matches tab, the sub-tab at [position]. */
    private fun openSubTab(memberlogin: String, position: Int): MoreMatchesFragment {
        val app = RuntimeEnvironment.getApplication()
        // Registers the token as a session of memberlogin on the backend; the same string is
        // stored in preferences just below, so the backend and the app hold the same token.
        backendRule.backend.sessions["token-$memberlogin"] = memberlogin
        PreferenceUtil.getInstance(app).apply {
            setPreference("abc", "token-$memberlogin")
            setPreference("memberlogin", memberlogin)
        }
        AppPreferenceHelper.getInstance(app).setMemberInfo(MemberPreferenceEntry(memberlogin))
        // setup() drives the activity through create, start and resume, so its tabs exist by the
        // next line.
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // The matches container is found by the tag "tab_1"; the cast throws if that tag holds any
        // other fragment.
        val container = main.supportFragmentManager.findFragmentByTag("tab_1") as ProfileListContainerFragment
        container.selectTab(position)
        // selectTab does not make the sub-tab resumed at once, so the test waits for it; single()
        // on the next line throws if no MoreMatchesFragment, or more than one, is resumed.
        awaitMain { container.childFragmentManager.fragments.any { it is MoreMatchesFragment && it.isResumed } }
        return container.childFragmentManager.fragments.filterIsInstance<MoreMatchesFragment>().single { it.isResumed }
    }

    /**
     * The fragment's outer list, whose items are whole sections, each holding its own rv_profiles
     * row.
     */
    private fun MoreMatchesFragment.sections() = requireView().findViewById<RecyclerView>(R.id.recycler_view)

    @Test
    fun moreMatchesListsTheMembersSectionsAndOpensAProfile() {
        // For ZLV1001, sub-tab 5 yields three sections; itemAt(0) is the first of them, and so on.
        val sections = openSubTab("ZLV1001", 5).sections()
        // Rows fill after the outer list gets its sections, so the wait needs both the count of 3
        // and a non-empty row in each section.
        awaitMain { sections.adapter?.itemCount == 3 && (0 until 3).all { sections.itemAt(it)?.rowIds()?.isNotEmpty() == true } }
        assertEquals(listOf("ZLV1003"), sections.itemAt(0)!!.rowIds())
        val broader = sections.itemAt(1)!!
        // The second section must not list ZLV1002, although ZLV1002 is one of the member's
        // matches elsewhere.
        assertEquals(false, "ZLV1002" in broader.rowIds())

        val arjun = broader.cardOf("ZLV1006")
        assertEquals("Arjun N", arjun.cardName())
        // Tapping the card's photo starts the detail screen; its extras carry the id and the
        // section's type, "broader" for the second section.
        arjun.openCard()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals("com.zalvara.android.ui.profile.detail.ProfileDetailActivity3", opened.component!!.className)
        assertEquals("ZLV1006", opened.getStringExtra("profile_id"))
        assertEquals("broader", opened.getStringExtra("profile_type"))

        // "View all" on the third section opens the full list screen with that section's type,
        // "reverse".
        sections.itemAt(2)!!.findViewById<View>(R.id.tv_view_all).performClick()
        val list = shadowOf(main).nextStartedActivity
        assertEquals("com.zalvara.android.ui.matches.revamp.MatchesActivity2", list.component!!.className)
        assertEquals("reverse", list.getStringExtra("profile_type"))
    }

    @Test
    fun sectionsWithNothingToShowLeaveTheList() {
        // On sub-tab 7 only one section survives, so sections with no profiles are dropped from
        // the adapter. childCount == 1 also checks that nothing else is laid out.
        val sections = openSubTab("ZLV1001", 7).sections()
        awaitMain { sections.adapter!!.itemCount == 1 && sections.childCount == 1 && sections.itemAt(0)?.rowIds()?.isNotEmpty() == true }
        assertEquals("Rohan M", sections.itemAt(0)!!.cardOf("ZLV1002").cardName())
        assertEquals(listOf("ZLV1002"), sections.itemAt(0)!!.rowIds())
    }

    @Test
    fun recentlyViewedAlsoListsTheMembersIgnoredAndBlocked() {
        // Pairs are recorded as (member, other) before the tab opens, so the first load already
        // sees the ignored and blocked members.
        backendRule.backend.ignored.add("ZLV1001" to "ZLV1004")
        backendRule.backend.blocks.add("ZLV1001" to "ZLV1007")
        val sections = openSubTab("ZLV1001", 7).sections()
        awaitMain { sections.adapter!!.itemCount == 3 && (0 until 3).all { sections.itemAt(it)?.rowIds()?.isNotEmpty() == true } }
        // Three sections in order, each with one id: the viewed profile, then the ignored one,
        // then the blocked one.
        assertEquals(listOf(listOf("ZLV1002"), listOf("ZLV1004"), listOf("ZLV1007")), (0 until 3).map { sections.itemAt(it)!!.rowIds() })
        assertEquals("Dev K", sections.itemAt(2)!!.cardOf("ZLV1007").cardName())
    }
}
