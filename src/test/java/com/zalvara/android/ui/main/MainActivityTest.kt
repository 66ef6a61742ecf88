/*
 * Launches MainActivity under Robolectric for a member whose session is seeded directly, with no
 * login screen. The member is seeded in the backend sessions map, in the "abc" and "memberlogin"
 * preferences and in AppPreferenceHelper's member info. Bottom-tab fragments are found by the tag
 * "tab_<type>". In these tests 0 is the menu, 1 matches, 2 invitations, 3 chat and 4 premium. The
 * tests cover the default matches tab and its counted section titles, and switching tabs, which
 * hides fragments rather than replacing them. They also cover landing panels passed as an extra,
 * TabFragmentFactory's fallback, a daily-recommendations placeholder button, and a photo-upload
 * landing that fires only once across recreation.
 */
package com.zalvara.android.ui.main

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import backend.StandInBackend
import com.zalvara.android.ui.daily_recommendations.dr_with_mvvm.redesign.DRRedesignFragment
import java.time.LocalDate
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.feature.premium_bottom_nav.presentation.premium_bottom_nav_container.fragment.PremiumBottomNavContainerFragment
import com.zalvara.android.ui.dashboard.EpoxyMenuFragment
import com.zalvara.android.feature.chat_upgrade_stoppage.presentation.chat_upgrade_stoppage.fragment.ChatUpgradeStoppageFragment
import com.zalvara.android.ui.matches.revamp.ProfileListContainerFragment
import com.zalvara.android.ui.photo.reg_upload.MelnoLorUploadActivity
import com.zalvara.android.utils.constants.AppConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * open suits tests that only need the activity; launch keeps the controller so a test can call
     * recreate.
     */
    private fun open(memberlogin: String, landingPanel: AppConstants.PANEL_ITEMS? = null): MainActivity = launch(memberlogin, landingPanel).get()

    private fun launch(memberlogin: String, landingPanel: AppConstants.PANEL_ITEMS?): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        // The token is the same "token-<login>" string in the backend map and under "abc", so
        // requests made by the activity resolve to this member.
        backendRule.backend.sessions["token-$memberlogin"] = memberlogin
        PreferenceUtil.getInstance(app).apply {
            setPreference("abc", "token-$memberlogin")
            setPreference("memberlogin", memberlogin)
        }
        AppPreferenceHelper.getInstance(app).setMemberInfo(MemberPreferenceEntry(memberlogin))
        val intent = android.content.Intent(app, MainActivity::class.java)
        // The extra carries the enum's ordinal, not its name, so the reading side must map it back
        // by position.
        landingPanel?.let { intent.putExtra("landing_panel", it.ordinal) }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    private fun MainActivity.tab(type: Int): Fragment? = supportFragmentManager.findFragmentByTag("tab_$type")

    /**
     * Titles are read from the container's TabLayout, counts included once they have loaded.
     */
    private fun ProfileListContainerFragment.titles(): List<String> {
        val tabs = requireView().findViewById<TabLayout>(R.id.tabs)
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    @Test
    fun afterLoginTheMatchesTabShowsItsSectionTabsWithTheirCounts() {
        val main = open("ZLV1001")
        assertEquals(R.id.tab_matches, main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId)
        val matches = main.tab(1) as ProfileListContainerFragment
        // Opening without a landing panel starts on page 3, which the titles below show is My
        // Matches.
        assertEquals(3, matches.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem)
        // Counts arrive after the first layout, so the wait requires a "(" in both title 1 and
        // title 3.
        awaitMain { matches.titles()[1].contains("(") && matches.titles()[3].contains("(") }
        val titles = matches.titles()
        assertEquals("Search", titles[0])
        assertEquals("My Matches (11)", titles[3])
        // substringBefore(" (") strips the counts, so the labels are compared without them.
        // Search, at index 0, carries no count and is dropped.
        assertEquals(listOf("New Matches", "Daily Recommendations", "My Matches", "Near Me", "More Matches", "Shortlisted", "Recently Viewed"),
            titles.drop(1).map { it.substringBefore(" (") })
    }

    @Test
    fun switchingBottomTabsShowsTheirScreensAndKeepsTheOthers() {
        // A photo request from ZLV1009 to ZLV1001 is added before launch so it shows in the
        // invitations counts.
        backendRule.backend.photoRequests.add("ZLV1009" to "ZLV1001")
        val main = open("ZLV1001")
        val bottomNav = main.findViewById<BottomNavigationView>(R.id.bottom_nav)
        val matches = main.tab(1)!!
        bottomNav.selectedItemId = R.id.tab_chat
        assertTrue(main.tab(3) is ChatScreenContainerFragment)
        // The matches fragment stays in the manager and is only hidden, which is why switching
        // back returns the same instance.
        assertTrue(matches.isHidden)
        bottomNav.selectedItemId = R.id.tab_invitations
        val invitations = main.tab(2) as ProfileListContainerFragment
        assertEquals("INVITATIONS", invitations.requireArguments().getString("tab_name"))
        // Counts load asynchronously. The wait covers the first two titles and the Requests title,
        // the one the seeded photo request feeds.
        awaitMain { invitations.titles().take(2) == listOf("Received (1)", "Accepted (1)") && invitations.titles()[3] == "Requests (1)" }
        assertEquals(listOf("Sent", "Requests", "Deleted"), invitations.titles().drop(2).map { it.substringBefore(" (") })
        // The photo request Asha received counts on the Requests tab.
        assertEquals("Requests (1)", invitations.titles()[3])
        bottomNav.selectedItemId = R.id.tab_menu
        assertTrue(main.tab(0) is EpoxyMenuFragment && main.tab(0)!!.isVisible && invitations.isHidden)
        bottomNav.selectedItemId = R.id.tab_premium
        assertTrue(main.tab(4) is PremiumBottomNavContainerFragment && main.tab(4)!!.isVisible && main.tab(0)!!.isHidden)
        bottomNav.selectedItemId = R.id.tab_matches
        // The identical fragment object comes back, so its state was kept while hidden.
        assertEquals(matches, main.tab(1))
        assertEquals(false, matches.isHidden)
    }

    @Test
    fun aLandingPanelOpensItsTabAndAnUnknownTabTypeFallsBackToMatches() {
        val main = open("ZLV1001", AppConstants.PANEL_ITEMS.NEAR_ME)
        // The NEAR_ME landing opens page 4 of the matches pager, the same index PanelItemMapper
        // gives NEAR_ME.
        assertEquals(4, main.tab(1)!!.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem)

        // Arguments, as the asserts read them, are tab index, tab type and a flag. Type 7 matches
        // none of the types used above, so the factory returns a matches container that keeps
        // index 2.
        val fallback = TabFragmentFactory.createTabFragment(2, 7, false)
        assertTrue(fallback is ProfileListContainerFragment)
        assertEquals("MATCHES", fallback.requireArguments().getString("tab_name"))
        assertEquals(2, fallback.requireArguments().getInt("tab_index"))
        // Type 3 with the flag set yields ChatUpgradeStoppageFragment instead of the chat
        // container.
        assertTrue(TabFragmentFactory.createTabFragment(0, 3, true) is ChatUpgradeStoppageFragment)
    }

    @Test
    fun aDailyRecommendationsPlaceholderOpensThePanelItNames() {
        // A daily-recommendations day dated today with no profiles puts that page into its
        // placeholder state.
        backendRule.backend.drDays["ZLV1001"] = StandInBackend.DrDay(LocalDate.now(), emptyList())
        val main = open("ZLV1001")
        val matches = main.tab(1) as ProfileListContainerFragment
        matches.requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(2)!!.select()
        // DRRedesignFragment can sit several child managers deep, so the lookup flattens the
        // fragments recursively.
        fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
        fun cta() = main.supportFragmentManager.all().filterIsInstance<DRRedesignFragment>()
            .firstNotNullOfOrNull { it.view?.findViewById<TextView>(R.id.dr_placeholder_cta) }
        awaitMain { cta()?.text == main.getString(R.string.dr_view_my_matches) }
        cta()!!.performClick()
        val pager = matches.requireView().findViewById<ViewPager>(R.id.view_pager)
        // The placeholder button labelled dr_view_my_matches moves the pager to page 3, My
        // Matches.
        awaitMain { pager.currentItem == 3 }
        assertEquals(3, pager.currentItem)
    }

    @Test
    fun thePhotoUploadLandingOpensTheUploadScreenOnceAndNotAgainWhenTheScreenIsRecreated() {
        // The same empty daily-recommendations day is seeded as in the test above.
        backendRule.backend.drDays["ZLV1001"] = StandInBackend.DrDay(LocalDate.now(), emptyList())
        val controller = launch("ZLV1001", AppConstants.PANEL_ITEMS.PHOTO_UPLOAD)
        // Each call drains every intent queued since the previous call, because
        // nextStartedActivity removes them, and keeps only those with a component.
        fun opened() = generateSequence { shadowOf(controller.get()).nextStartedActivity }.mapNotNull { it.component?.className }.toList()
        assertEquals(listOf(MelnoLorUploadActivity::class.java.name), opened())
        controller.recreate()
        // After recreate the queue stays empty, so the landing is not acted on a second time.
        assertEquals(emptyList<String>(), opened())
    }
}
