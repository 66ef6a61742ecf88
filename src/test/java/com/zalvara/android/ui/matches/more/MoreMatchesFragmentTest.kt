package com.zalvara.android.ui.matches.more

import android.content.Intent
import android.view.View
import android.widget.TextView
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
        backendRule.backend.sessions["token-$memberlogin"] = memberlogin
        PreferenceUtil.getInstance(app).apply {
            setPreference("abc", "token-$memberlogin")
            setPreference("memberlogin", memberlogin)
        }
        AppPreferenceHelper.getInstance(app).setMemberInfo(MemberPreferenceEntry(memberlogin))
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        val container = main.supportFragmentManager.findFragmentByTag("tab_1") as ProfileListContainerFragment
        container.selectTab(position)
        awaitMain { container.childFragmentManager.fragments.any { it is MoreMatchesFragment && it.isResumed } }
        return container.childFragmentManager.fragments.filterIsInstance<MoreMatchesFragment>().single { it.isResumed }
    }

    private fun MoreMatchesFragment.sections() = requireView().findViewById<RecyclerView>(R.id.recycler_view)

    private fun RecyclerView.section(index: Int) = getChildAt(index)

    private fun View.cards() = findViewById<RecyclerView>(R.id.rv_profiles).let { row -> (0 until row.childCount).map { row.getChildAt(it) as TextView } }

    @Test
    fun moreMatchesListsTheMembersSectionsAndOpensAProfile() {
        val sections = openSubTab("ZLV1001", 5).sections()
        awaitMain { sections.childCount == 3 && (0 until 3).all { sections.section(it).cards().isNotEmpty() } }
        assertEquals(listOf("ZLV1003"), sections.section(0).cards().map { it.text.toString() })
        val broader = sections.section(1).cards()
        assertEquals(false, broader.any { it.text == "Rohan M" })

        broader.first { it.text == "Arjun N" }.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals("com.zalvara.android.ui.profile.detail.ProfileDetailActivity3", opened.component!!.className)
        assertEquals("ZLV1006", opened.getStringExtra("profile_id"))
        assertEquals("broader", opened.getStringExtra("profile_type"))

        sections.section(2).findViewById<View>(R.id.tv_view_all).performClick()
        val list = shadowOf(main).nextStartedActivity
        assertEquals("com.zalvara.android.ui.matches.revamp.MatchesActivity2", list.component!!.className)
        assertEquals("reverse", list.getStringExtra("profile_type"))
    }

    @Test
    fun sectionsWithNothingToShowLeaveTheList() {
        val sections = openSubTab("ZLV1001", 7).sections()
        awaitMain { sections.adapter!!.itemCount == 1 && sections.childCount == 1 && sections.section(0).cards().isNotEmpty() }
        assertEquals(listOf("Rohan M"), sections.section(0).cards().map { it.text.toString() })
    }
}
