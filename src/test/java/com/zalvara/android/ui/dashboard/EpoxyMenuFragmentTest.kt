package com.zalvara.android.ui.dashboard

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di3.InjectorHolder
import app.photostatus.PhotoStatus
import backend.StandInBackend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.ui.login.NewLoginActivity
import com.zalvara.android.ui.main.MainActivity
import menu.GlobalBroadcast
import menu.MenuRefreshEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class EpoxyMenuFragmentTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private lateinit var fragment: EpoxyMenuFragment
    /**
     * A getter, so every use looks the view up again in the fragment's current view.
     */
    private val swipe get() = fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container)

    /**
     * The four visible rows after the first load, each with a count of 1.
     */
    private val firstItems = listOf("Recent visitors 1", "Shortlisted profiles 1", "Profiles you viewed 1", "Interests received 1")
    /**
     * After addInterest only the last row changes: 1 becomes 2.
     */
    private val withNewInterest = firstItems.dropLast(1) + "Interests received 2"

    /** Logs Asha in at the backend, stores the session where the login does and opens the menu in the main screen. */
    @Before
    fun openMenu() {
        // Creates the backend account and session and stores them where the app's login would.
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fragment = EpoxyMenuFragment()
        // commitNow attaches the fragment and creates its view before any test body runs.
        activity.supportFragmentManager.beginTransaction().add(R.id.main_container, fragment).commitNow()
    }

    private fun rows(): List<String> {
        // Idling first lets pending adapter updates bind, so the rows read are current; only
        // children the RecyclerView has laid out are counted.
        ShadowLooper.idleMainLooper()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_dashboard)
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            "${it.findViewById<TextView>(R.id.tv_menu_title).text} ${it.findViewById<TextView>(R.id.tv_menu_count).text}"
        }
    }

    /**
     * The spinner must be on straight after onRefresh and off once the expected rows show, so the
     * helper checks both ends of the refresh.
     */
    private fun pullToRefresh(expected: List<String>) {
        fragment.onRefresh()
        assertTrue(swipe.isRefreshing)
        awaitMain { rows() == expected }
        assertEquals(expected, rows())
        assertFalse(swipe.isRefreshing)
    }

    /**
     * A pending interest from ZLV1004 to Asha.
     */
    private fun addInterest() = backendRule.backend.interests.add(StandInBackend.Interest("ZLV1004", "ZLV1001", "pending"))

    @Test
    fun pullToRefreshShowsTheMembersItemsAndReloadsThemFromTheBackend() {
        // observeForever keeps the LiveData active without a lifecycle owner, so its value is
        // filled in.
        val photoStatus = fragment.photoStatusSource.observePhotoStatus().apply { observeForever {} }
        pullToRefresh(firstItems)
        val member = AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getMemberInfo()
        // The status matches the photograph status stored with the logged-in member's info.
        assertEquals(PhotoStatus(member.photoGraphStatus), photoStatus.value)
        addInterest()
        pullToRefresh(withNewInterest)
    }

    @Test
    fun theTabShowsTheMembersItemsOnItsFirstOpenAfterALogin() {
        // Logs in through the real login screen instead of the rule.
        val login = Robolectric.buildActivity(NewLoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.edt_username).setText("asha.k@example.com")
        login.findViewById<EditText>(R.id.edt_password).setText("Asha@1234")
        login.findViewById<android.view.View>(R.id.btn_login).performClick()
        awaitMain { shadowOf(login).peekNextStartedActivity() != null }
        // The main screen is built from the intent that the login started.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.tab_menu
        // Selecting the menu tab adds the fragment under the tag "tab_0".
        fragment = main.supportFragmentManager.findFragmentByTag("tab_0") as EpoxyMenuFragment
        awaitMain { rows() == firstItems }
        assertEquals(firstItems, rows())
    }

    @Test
    fun onlyResult216WithOkReloads() {
        pullToRefresh(firstItems)
        addInterest()
        // Request 215 with RESULT_OK, and 216 with RESULT_CANCELED, both leave the spinner off and
        // start no reload.
        fragment.onActivityResult(215, Activity.RESULT_OK, null)
        fragment.onActivityResult(216, Activity.RESULT_CANCELED, null)
        assertFalse(swipe.isRefreshing)
        // Only request 216 with RESULT_OK starts a reload, which brings in the new interest's
        // count.
        fragment.onActivityResult(216, Activity.RESULT_OK, null)
        assertTrue(swipe.isRefreshing)
        awaitMain { rows() == withNewInterest }
        assertEquals(withNewInterest, rows())
    }

    @Test
    fun onlyMenuRefreshEventReloadsTheItems() {
        pullToRefresh(firstItems)
        // Clears the cached dashboard under its cache key, so a reload that reads the cache finds
        // nothing.
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).cache(DashboardCacheConfig().key, null)
        // A plain GlobalBroadcast leaves the rows as they were.
        fragment.dashboardViewModel.events.value = object : GlobalBroadcast() {}
        assertEquals(firstItems, rows())
        // MenuRefreshEvent reloads at once from the now empty cache, so the list shows no rows
        // without any wait.
        fragment.dashboardViewModel.events.value = MenuRefreshEvent
        assertEquals(emptyList<String>(), rows())
    }

    /**
     * A failed reload must end the spinner and leave the four earlier rows in place.
     */
    private fun refreshFails() {
        fragment.onRefresh()
        assertTrue(swipe.isRefreshing)
        awaitMain { !swipe.isRefreshing }
        assertFalse(swipe.isRefreshing)
        assertEquals(firstItems, rows())
    }

    @Test
    fun aFailedRefreshOrDashboardLoadHidesTheSpinnerAndKeepsTheItems() {
        pullToRefresh(firstItems)
        // With the sessions gone, the backend rejects the member's token.
        backendRule.backend.sessions.clear()
        refreshFails()
        // After logout the app itself has no session; the reload fails again with the same result.
        InjectorHolder.injector.authRepository.logout()
        refreshFails()
    }
}
