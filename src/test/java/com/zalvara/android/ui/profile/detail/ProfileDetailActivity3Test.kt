/*
 * Tests ProfileDetailActivity3 as a pager of profiles. The cases cover opening from a My Matches
 * row, stepping with the arrows, recreation, back handling after a rating event or from similar
 * profiles, and the header card. They also cover experiment buckets that add similar profiles or
 * auto-move, and the redirection page after the last new match. Tests that need extra state save
 * it after getting the intent and before launching the activity. They then poll with awaitMain
 * until shownId reports the expected profile.
 */
package com.zalvara.android.ui.profile.detail

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.experiment.ExperimentStore
import app.profile.detail.ProfileDetailIntentFactory
import app.profile.pager.ScrollToNextState
import app.rating.AppRatingLauncher
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.app_rating.AppRatingEvent
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.redirection.RedirectionProfileDetailFragment
import com.zalvara.android.ui.profile.pager.ProfileDetailPagerFragment2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProfileDetailActivity3Test {

    @get:Rule
    val backendRule = StandInBackendRule()

    /** Asha taps [name]'s row on her My Matches tab; the intent the row starts. */
    private fun tapOnMyMatches(name: String): Intent {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001"))
        return myMatchesRowIntent(name)
    }

    /**
     * Returns the controller rather than the activity so a test can call recreate on it; open
     * unwraps it.
     */
    private fun launch(intent: Intent) = Robolectric.buildActivity(ProfileDetailActivity3::class.java, intent).setup()

    private fun open(intent: Intent) = launch(intent).get()

    /**
     * Returns the current page's member login only when it equals the id the pager lists at the
     * viewpager's current item. A page still loading, or one out of step with the position,
     * therefore reads as null. For example, after next from position 0 it stays null until the
     * page at item 1 holds ZLV1003.
     */
    private fun ProfileDetailActivity3.shownId(): String? = profilePagerFragment.let { pager ->
        pager.getCurrentFragment()?.profile?.account?.memberlogin?.takeIf { pager.pageIds.getOrNull(pager.binding.viewpager.currentItem) == it }
    }

    @Test
    fun aMyMatchesRowOpensThePagerOnThatProfileAndTheArrowsStepThroughTheList() {
        val screen = open(tapOnMyMatches("Rohan M"))
        awaitMain { screen.shownId() == "ZLV1002" }
        // The tapped row opens at position 0, with the following rows after it; so next, next,
        // previous visits ZLV1003, ZLV1004, then ZLV1003.
        assertEquals(0, screen.profilePagerFragment.currentPosition)

        val arrows = screen.profilePagerFragment.binding.navigationLayout
        arrows.nextButton.performClick()
        awaitMain { screen.shownId() == "ZLV1003" }
        arrows.nextButton.performClick()
        awaitMain { screen.shownId() == "ZLV1004" }
        arrows.previousButton.performClick()
        awaitMain { screen.shownId() == "ZLV1003" }

        // With no rating or result pending, a single back press finishes the screen.
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun afterTheScreenIsRecreatedOnePagerShowsTheProfile() {
        val controller = launch(tapOnMyMatches("Rohan M"))
        awaitMain { controller.get().shownId() == "ZLV1002" }
        // recreate destroys and rebuilds the activity on the same intent. Afterwards exactly one
        // fragment may sit in R.id.container, and it must be the pager.
        val screen = controller.recreate().get()
        awaitMain { screen.shownId() == "ZLV1002" }
        assertEquals(1, screen.supportFragmentManager.fragments.filter { it.id == R.id.container }.size)
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.container) is ProfileDetailPagerFragment2)
    }

    @Test
    fun afterAHappyMomentTheNextBackAsksForTheRatingAndTheBackAfterItLeaves() {
        val intent = tapOnMyMatches("Rohan M")
        // The Connect rating event is recorded before the activity starts. The first back press
        // must then keep the screen open, which the looper idle lets settle. The second back press
        // finishes it.
        AppRatingLauncher(RuntimeEnvironment.getApplication()).launch(AppRatingEvent.Connect)
        val screen = open(intent)
        awaitMain { screen.shownId() == "ZLV1002" }

        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.isFinishing)
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theProfilePageOpensUnderTheMembersHeaderCard() {
        val screen = open(tapOnMyMatches("Rohan M"))
        awaitMain { screen.shownId() == "ZLV1002" }
        val card = screen.profilePagerFragment.getCurrentFragment()!!.binding.profileCard.binding
        // The header card shows the name and an age-and-height line formatted as years, then feet
        // and inches.
        assertEquals("Rohan M", card.tvName.text.toString())
        assertEquals("29 yrs, 5' 10\"", card.tvAgeHeight.text.toString())
    }

    @Test
    fun inTheRvGatingBucketBAProfilesPageEndsWithTheSimilarProfilesFromTheBackend() {
        val intent = tapOnMyMatches("Rohan M")
        // Bucket B of rv_gating is saved after the intent is built and before the activity is
        // created.
        ExperimentStore(RuntimeEnvironment.getApplication()).save(mapOf("rv_gating" to "B"))
        val screen = open(intent)
        awaitMain { screen.shownId() == "ZLV1002" }
        screen.profilePagerFragment.binding.navigationLayout.nextButton.performClick()
        awaitMain { screen.shownId() == "ZLV1003" }
        screen.profilePagerFragment.binding.navigationLayout.nextButton.performClick()
        awaitMain { screen.shownId() == "ZLV1004" }
        val rows = screen.profilePagerFragment.getCurrentFragment()!!.binding.recyclerView
        // Scrolls to the adapter's last item and returns its view if that item is bound and is a
        // TextView, else null; polling retries until both Delhi matches appear joined by a
        // newline.
        fun last() = rows.adapter!!.itemCount.let { rows.scrollToPosition(it - 1); rows.findViewHolderForAdapterPosition(it - 1)?.itemView as? TextView }
        // ZLV1004 lives in Delhi: Asha's other matches in Delhi
        awaitMain { last()?.text?.toString() == "Dev K\nTarun B" }
        assertEquals("Dev K\nTarun B", last()!!.text.toString())
    }

    @Test
    fun openedFromSimilarProfilesBackHandsTheShownPositionBack() {
        // With isFromZalveTia set, back must finish with RESULT_OK and a CURRENT_POSITION extra
        // holding the pager's position then. Opening at 0 and stepping once gives 1.
        val screen = open(tapOnMyMatches("Rohan M").putExtra("isFromZalveTia", true))
        awaitMain { screen.shownId() == "ZLV1002" }
        screen.profilePagerFragment.binding.navigationLayout.nextButton.performClick()
        awaitMain { screen.shownId() == "ZLV1003" }

        screen.onBackPressed()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(1, shadowOf(screen).resultIntent.getIntExtra("CURRENT_POSITION", -1))
    }

    @Test
    fun pullingPastTheLastNewMatchShowsTheRedirectionPageWhichOpensMyMatches() {
        // My Matches, the tab the app opens on, has been loaded: the page has matches to offer.
        tapOnMyMatches("Rohan M")
        val app = RuntimeEnvironment.getApplication()
        ExperimentStore(app).save(mapOf("new_matches_redirect" to "B"))
        // Opened for recently_joined with no profiles list, so the pager loads the new matches
        // itself; the first page is expected to hold 10 ids, starting with ZLV1013.
        val screen = open(ProfileDetailIntentFactory(app).createProfileDetailIntent().putExtra("profile_type", "recently_joined"))
        val pager = screen.profilePagerFragment
        awaitMain { screen.shownId() == "ZLV1013" }
        assertEquals(listOf(10, "ZLV1013"), listOf(pager.pageIds.size, screen.shownId()))
        // the pager asks for the next page of new matches as the member nears the end of the first: the arrow steps on once it is in
        for (position in 1..10) {
            // pageIds grows past position only once more ids have loaded, so each click waits for
            // the target id. Position 10 needs an 11th id from the second page.
            awaitMain { pager.pageIds.size > position }
            pager.binding.navigationLayout.nextButton.performClick()
            awaitMain { screen.shownId() == pager.pageIds[position] }
            assertEquals(pager.pageIds[position], screen.shownId())
        }
        // Ten clicks from 0 land on position 10, the 11th and last id, which must be ZLV1002.
        assertEquals(listOf(11, 10, "ZLV1002"), listOf(pager.pageIds.size, pager.currentPosition, screen.shownId()))

        // onClose at the end of the list must bring up a resumed RedirectionProfileDetailFragment.
        // Its button then replaces the pager with a new resumed one of type matches.
        pager.getProfilePresenter().onClose()
        awaitMain { screen.supportFragmentManager.fragments.any { it is RedirectionProfileDetailFragment && it.isResumed } }

        val redirection = screen.supportFragmentManager.fragments.filterIsInstance<RedirectionProfileDetailFragment>().single()
        redirection.binding.btnRedirect.performClick()
        awaitMain { screen.profilePagerFragment !== pager && screen.profilePagerFragment.isResumed }
        assertEquals(ProfileTypeConstants.matches, screen.profilePagerFragment.getProfileType())
    }

    @Test
    fun inBucketBAConnectMovesToTheNextProfileOnceTheStoredDurationHasPassed() {
        val intent = tapOnMyMatches("Rohan M")
        val app = RuntimeEnvironment.getApplication()
        ExperimentStore(app).save(mapOf("premium_profile_auto_move" to "B"))
        // auto_move_duration is 2000 ms. With auto-move enabled and bucket B, connect must move to
        // the next page no sooner than that.
        PreferenceUtil.getInstance(app).getPreference().edit().putBoolean("auto_move_enable", true).putInt("auto_move_duration", 2000).commit()
        val screen = open(intent)
        val pager = screen.profilePagerFragment
        awaitMain { screen.shownId() == "ZLV1002" }
        pager.binding.navigationLayout.nextButton.performClick()
        awaitMain { screen.shownId() == "ZLV1003" }
        pager.binding.navigationLayout.nextButton.performClick()
        awaitMain { screen.shownId() == "ZLV1004" }
        assertEquals("ZLV1004", screen.shownId())
        // Looks btn_connect up afresh on each call, so it yields null until the current page's CTA
        // is bound.
        val connect = { pager.getCurrentFragment()?.binding?.ctaView?.binding?.ctaContainer?.findViewById<View>(R.id.btn_connect) }
        awaitMain { connect() != null }
        var connectedAt = -1L
        var movedAt = -1L
        // Both times come from SystemClock.uptimeMillis, which the paused looper advances on
        // idleFor, so the gap measures simulated delay and not wall-clock time.
        pager.getProfilePresenter().state.observe(screen) { if (it is ScrollToNextState) connectedAt = SystemClock.uptimeMillis() }
        pager.binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) { movedAt = SystemClock.uptimeMillis() }
        })

        connect()!!.performClick()
        // Runs up to 100 rounds of 100 ms simulated time plus 20 ms of real sleep, and idles only
        // until a page change is seen. That allows about 10 s of simulated time for a 2000 ms
        // delay.
        repeat(100) { if (movedAt < 0) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) } }
        // Position 3 follows ZLV1004 at position 2. The move must land at least 2000 ms after the
        // ScrollToNextState was observed.
        assertEquals(3, pager.currentPosition)
        assertTrue(connectedAt > 0 && movedAt - connectedAt >= 2000)
    }
}
