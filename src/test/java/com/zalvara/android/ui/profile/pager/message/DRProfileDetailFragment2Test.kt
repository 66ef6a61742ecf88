/*
 * Tests DRProfileDetailFragment2 hosted as a child of a minimal Pager fragment that implements the
 * three BaseDRFragment2 callback interfaces and counts hidden-profile and move-next calls. open
 * builds that host, adds the page into the host's list container, then has the profile-detail repo
 * decorate the profile. The tests check the page's sections, the list padding kept for the CTA
 * bar, and the connect flow. They also check how the last-visited button in
 * TabsAndBottomHelperSingleton follows the selected tab and the page's visibility.
 */
package com.zalvara.android.ui.profile.pager.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.di3.InjectorHolder
import app.profile.viewmodel.ProfileEffect
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.ui.profile.detail.BaseDRFragment2
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.utils.tabshelper.TabsAndBottomHelperSingleton
import journey.EventJourney
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DRProfileDetailFragment2Test {

    @get:Rule
    val backendRule = StandInBackendRule()

    private val journey = EventJourney("daily_recommendations", "list", "detail")

    /** What the DR pager is to its pages: it hears their effects, that a page's profile is hidden, and moves on. */
    class Pager : Fragment(), BaseDRFragment2.OnFragmentInteractionListener, BaseDRFragment2.ICanMoveToNextPrev,
        BaseDRFragment2.ICheckProfileHiddenCallback {
        var hidden = 0
        var moves = 0

        // The view is a FrameLayout with id android.R.id.list, so open can add the page into it
        // through childFragmentManager.
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = android.R.id.list }

        override fun onPhotoRequestDone(profileView: View, profileId: String) {}

        // Returns false for every effect without acting on it.
        override fun onActionStateReceived2(state: ProfileEffect, id: String) = false

        override fun onProfileHidden() {
            hidden++
        }

        override fun moveToNext() {
            moves++
        }
    }

    private fun logIn(memberlogin: String, email: String, password: String, gender: String) {
        backendRule.logIn(memberlogin, email, password)
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry(memberlogin, gender = gender))
    }

    /** [profileId]'s page of today's recommendations, built as the DR pager builds its pages, inside the pager. */
    private fun open(profileId: String): Pair<Pager, DRProfileDetailFragment2> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val pager = Pager()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, pager).commitNow()
        val page = DRProfileDetailFragment2.newInstance(profileId, ProfileTypeConstants.daily_recommendations, journey)
        // Adding through the host's childFragmentManager makes the Pager the page's parent
        // fragment.
        pager.childFragmentManager.beginTransaction().add(android.R.id.list, page).commitNow()
        // the pager's view model fetches the selected page's profile into the store the page reads
        InjectorHolder.injector.getProfileDetailRepo().decorateProfile(profileId, DECORATOR.PROFILE_PAGE_2)
        return pager to page
    }

    private fun await(done: () -> Boolean) = awaitMain {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        done()
    }

    private fun DRProfileDetailFragment2.shown(id: Int): View? = binding.root.findViewById<View>(id)?.takeIf { it.isShown }

    private fun DRProfileDetailFragment2.rows() =
        (0 until binding.recyclerView.childCount).mapNotNull { (binding.recyclerView.getChildAt(it) as? TextView)?.text?.toString() }

    /**
     * Converts dp to pixels with the display density, rounded to nearest; 75 becomes 75 at density
     * 1.0 and 150 at 2.0.
     */
    private fun dp(page: DRProfileDetailFragment2, value: Int) = Math.round(value * page.resources.displayMetrics.density)

    @Test
    fun aRecommendationsPageShowsItsSectionsOverItsCtaAndConnects() {
        logIn("ZLV1001", "asha.k@example.com", "Asha@1234", "female")
        val (_, page) = open("ZLV1004")
        await { page.rows().isNotEmpty() && page.shown(R.id.btn_connect) != null }
        assertEquals(listOf("30 yrs\nDelhi"), page.rows())
        // The page reports the profile type it was created with.
        assertEquals(ProfileTypeConstants.daily_recommendations, page.getProfileType())
        // a free member not yet in touch with the profile: the list keeps room for the CTA bar alone
        assertEquals(dp(page, 75), page.binding.recyclerView.paddingBottom)
        // The hidden-profile CTA stays off for a profile that is not hidden.
        assertFalse(page.binding.hiddenCta.isShown)

        page.shown(R.id.btn_connect)!!.performClick()
        await { page.shown(R.id.btn_cancel) != null }
        // last is used because earlier interests for the same pair may already be in the list.
        assertEquals("pending", backendRule.backend.interests.last { it.from == "ZLV1001" && it.to == "ZLV1004" }.status)
    }

    @Test
    fun onlyOnTheDailyRecommendationsTabDoesAShownPageBringUpTheLastVisitedButton() {
        logIn("ZLV1001", "asha.k@example.com", "Asha@1234", "female")
        val (_, page) = open("ZLV1004")
        val tabs = TabsAndBottomHelperSingleton.getInstance()
        // A fresh GONE view is put in the singleton's lastProfileVisitedActnBtn slot, so its
        // visibility shows what the page did to it.
        val lastVisited = View(page.requireContext()).apply { visibility = View.GONE }
        tabs.lastProfileVisitedActnBtn = lastVisited

        // On MY_MATCHES, becoming visible leaves the button GONE. On DAILY10, becoming visible
        // shows it and becoming invisible hides it again.
        tabs.setCurrentSelectedTab(AppConstants.MATCHES_SUB_TABS.MY_MATCHES.ordinal)
        page.updateUserVisible(true)
        assertEquals(View.GONE, lastVisited.visibility)

        tabs.setCurrentSelectedTab(AppConstants.MATCHES_SUB_TABS.DAILY10.ordinal)
        page.updateUserVisible(true)
        assertEquals(View.VISIBLE, lastVisited.visibility)
        page.updateUserVisible(false)
        assertEquals(View.GONE, lastVisited.visibility)

        // The singleton outlives the test, so its button and selected tab are reset for the tests
        // that follow.
        tabs.lastProfileVisitedActnBtn = null
        tabs.setCurrentSelectedTab(0)
    }
}
