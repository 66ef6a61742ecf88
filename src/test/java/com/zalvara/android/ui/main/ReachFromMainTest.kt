/*
 * Reaches each feature the way a member does. openTab logs in through the backend rule, launches
 * MainActivity with an optional landing panel and selects a bottom tab. It returns the one visible
 * fragment tagged "tab_…". Nested screens are then reached with child, which waits for a child
 * fragment of a given type to have a view, and with subTab, which selects a position in a
 * fragment's R.id.tabs layout. Started activities are read from the shadow of main, and the chat
 * window is built from the captured intent. Location comes from the shadow fused-location and
 * settings clients named in @Config.
 */
package com.zalvara.android.ui.main

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.feature.chat.presentation.recent_chat.fragment.RecentChatFragment
import com.zalvara.android.feature.location_capture.LocationPermissionHelper
import com.zalvara.android.feature.premium_bottom_nav.presentation.premium_bottom_nav_container.fragment.PremiumBottomNavContainerFragment
import com.zalvara.android.ui.advanced_search.presentationLayer.ui.AdvancedSearchFragment
import com.zalvara.android.ui.advanced_search.presentationLayer.ui.searchByCriteria.SearchByCriteriaFragment
import com.zalvara.android.ui.chat.member_chat.PrivateChatActivity
import com.zalvara.android.ui.chat.meet_tab.MeetsFragment
import com.zalvara.android.ui.dashboard.EpoxyMenuFragment
import com.zalvara.android.ui.matches.revamp.MatchesActivity2
import com.zalvara.android.ui.matches.revamp.nearme.NearMeMatchesFragment
import com.zalvara.android.ui.matches.revamp.nearme.NearMePrimingLayerFragment
import device.ShadowFusedLocationProviderClient
import com.zalvara.android.utils.constants.AppConstants.PANEL_ITEMS
import device.ShadowSettingsClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Each job reached as the member reaches it: logged in, on the main screen, through its bottom tab and sub-tab. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFusedLocationProviderClient::class, ShadowSettingsClient::class])
class ReachFromMainTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * Set by openTab; tests that read shadowOf(main) must call openTab first.
     */
    private lateinit var main: MainActivity

    /**
     * Defaults log in as ZLV1001; the premium test passes another member's credentials.
     */
    private fun openTab(tabId: Int, email: String = "asha.k@example.com", password: String = "Asha@1234", login: String = "ZLV1001",
                        landing: PANEL_ITEMS? = null): Fragment {
        backendRule.logIn(login, email, password)
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        landing?.let { intent.putExtra("landing_panel", it.ordinal) }
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = tabId
        // single fails unless exactly one "tab_" fragment is visible, so a tab switch that left a
        // second one showing would fail here.
        return main.supportFragmentManager.fragments.single { it.isVisible && it.tag?.startsWith("tab_") == true }
    }

    /**
     * reified lets the type test run at runtime; the wait counts a fragment only once it has a
     * view, because callers go straight to requireView.
     */
    private inline fun <reified T : Fragment> Fragment.child(): T {
        awaitMain { childFragmentManager.fragments.any { it is T && it.view != null } }
        return childFragmentManager.fragments.first { it is T && it.view != null } as T
    }

    private fun Fragment.subTab(position: Int) = requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(position)!!.select()

    /**
     * Reads one text view per attached row, in display order.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

    @Test
    fun menuTabListsTheMembersItems() {
        val menu = openTab(R.id.tab_menu) as EpoxyMenuFragment
        // onRefresh is called directly to start the menu load.
        menu.onRefresh()
        val list = menu.requireView().findViewById<RecyclerView>(R.id.rv_dashboard)
        // Four rows, one per menu item expected below.
        awaitMain { list.childCount == 4 }
        assertEquals(listOf("Recent visitors", "Shortlisted profiles", "Profiles you viewed", "Interests received"), list.texts(R.id.tv_menu_title))
    }

    @Test
    fun chatTabShowsRecentOnlineAndMeetsWithTheMembersMeets() {
        val chat = openTab(R.id.tab_chat)
        val tabs = chat.requireView().findViewById<TabLayout>(R.id.chat_tabs)
        assertEquals(listOf("Recent", "Online", "Meets"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(2)!!.select()
        // The Meets child exists only after its sub-tab is selected, so child waits for it.
        val meets = chat.child<MeetsFragment>().requireView().findViewById<RecyclerView>(R.id.meets_list)
        awaitMain { meets.childCount == 2 }
        assertEquals(listOf("Video call · 5 min", "Voice call · Missed"), meets.texts(R.id.detail))
    }

    @Test
    fun aRecentChatOpensTheChatWindowWithItsMessagesAndToolbarActions() {
        val rows = openTab(R.id.tab_chat).child<RecentChatFragment>().requireView().findViewById<RecyclerView>(R.id.chat_list)
        // Row count alone is not enough: the wait also needs bound text, or the clicked row could
        // still be empty.
        awaitMain { rows.childCount == 2 && rows.texts(R.id.name)[1] == "ZLV1003" && rows.texts(R.id.detail)[0] == "1 unread" }
        assertEquals("1 unread", rows.texts(R.id.detail)[0])
        rows.getChildAt(1).performClick()
        var opened: Intent? = null
        // Intents are drained until one with a component appears; any without a component are
        // consumed and skipped. also stores the match in opened.
        awaitMain { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component != null }?.also { opened = it } != null }
        assertEquals(PrivateChatActivity::class.java.name, opened!!.component!!.className)
        // Building from the captured intent passes the chosen chat's extras to
        // PrivateChatActivity.
        val chat = Robolectric.buildActivity(PrivateChatActivity::class.java, opened).setup().get()
        val messages = chat.findViewById<RecyclerView>(R.id.chat_list)
        awaitMain { messages.childCount == 2 }
        // Message rows are TextViews themselves, so the second child's text is read directly.
        assertEquals("Same here! Shall we talk this weekend?", (messages.getChildAt(1) as TextView).text.toString())
        val menu = chat.findViewById<Toolbar>(R.id.toolbar).menu
        // The video-call action turns visible only after the chat has loaded, so the test waits
        // for it.
        awaitMain { menu.findItem(R.id.action_video_call)?.isVisible == true }
    }

    @Test
    fun premiumTabShowsTheMembersPlan() {
        // Logs in as ZLV1003, the member whose plan this test expects.
        val premium = openTab(R.id.tab_premium, "kabir.s@example.com", "Kabir@2468", "ZLV1003") as PremiumBottomNavContainerFragment
        awaitMain { premium.view?.findViewById<TextView>(R.id.tv_plan_name)?.isShown == true }
        assertEquals("VIP 6 months", premium.requireView().findViewById<TextView>(R.id.tv_plan_name).text.toString())
    }

    @Test
    fun searchSubTabOfMatchesOpensTheResultsOfTheCriteria() {
        // The SEARCH landing makes Search the selected sub-tab of matches.
        val matches = openTab(R.id.tab_matches, landing = PANEL_ITEMS.SEARCH)
        assertEquals("Search", matches.requireView().findViewById<TabLayout>(R.id.tabs).run { getTabAt(selectedTabPosition)!!.text })
        // The criteria form sits two fragment levels below the matches tab.
        val form = matches.child<AdvancedSearchFragment>().child<SearchByCriteriaFragment>()
        form.requireView().findViewById<Button>(R.id.btSearchNow).performClick()
        var opened: Intent? = null
        // The search starts its results screen for a result, so it is read from
        // nextStartedActivityForResult.
        awaitMain { opened = shadowOf(main).nextStartedActivityForResult?.intent; opened != null }
        assertEquals(MatchesActivity2::class.java.name, opened!!.component!!.className)
        assertEquals("search_by_criteria", opened!!.getStringExtra("profile_type"))
    }

    @Test
    fun nearMeSubTabOfMatchesAsksForLocationAndListsTheMatchesNearIt() {
        val app = RuntimeEnvironment.getApplication()
        // Location is switched on in the shadow LocationManager before the screen opens.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        val matches = openTab(R.id.tab_matches)
        // Position 4 is Near Me in the matches sub-tabs.
        matches.subTab(4)
        val nearMe = matches.child<NearMeMatchesFragment>()
        val layer = nearMe.child<NearMePrimingLayerFragment>()
        // The priming layer's button is used only once its content layout is visible.
        awaitMain { layer.mBinding.contentLayout.visibility == View.VISIBLE }
        layer.mBinding.buttonPrimary.performClick()
        val permissions = arrayOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
        shadowOf(app).grantPermissions(*permissions)
        // Robolectric shows no permission dialog, so the permissions are granted in the shadow
        // application and the result callback is delivered by hand with PERMISSION_ID.
        layer.onRequestPermissionsResult(LocationPermissionHelper.PERMISSION_ID, permissions, intArrayOf(PERMISSION_GRANTED, PERMISSION_GRANTED))
        // The fix is pushed through ShadowFusedLocationProviderClient, installed by @Config, as if
        // the fused provider reported it.
        ShadowFusedLocationProviderClient.report(Location("fused").apply { latitude = 19.08; longitude = 72.88 })
        val listed = nearMe.requireView().findViewById<TextView>(R.id.near_me_profiles)
        awaitMain { listed.text.contains("Arjun N") }
        // near_me_profiles is one TextView with a name on each line; comparing as a set ignores
        // order.
        assertEquals(setOf("Arjun N", "Sameer J"), listed.text.split("\n").toSet())
    }
}
