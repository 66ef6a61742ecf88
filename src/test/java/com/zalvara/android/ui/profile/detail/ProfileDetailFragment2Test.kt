/*
 * Tests ProfileDetailFragment2 hosted alone in a bare activity with the matches profile type: its
 * sections list, its CTA, the restricted and blocked states, and the card's upgrade action. Each
 * test logs a member in with a stored gender and may first set up blocks through the relationship
 * repository. It then opens a page and polls the main looper until the views settle. Rows and
 * buttons count only when actually shown on screen.
 */
package com.zalvara.android.ui.profile.detail

import com.justadeveloper96.helpers.arch.Status
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.di3.InjectorHolder
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.ui.payment.pp1_plans.PaymentPlansActivity
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney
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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ProfileDetailFragment2Test {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * The same journey goes to every page and into each block's MetaKey.
     */
    private val journey = EventJourney("matches", "list", "detail")

    private fun logIn(memberlogin: String, email: String, password: String, gender: String) {
        backendRule.logIn(memberlogin, email, password)
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry(memberlogin, gender = gender))
    }

    /** [profileId]'s page of My Matches, built as the pager's adapter builds it, in a plain activity. */
    private fun open(profileId: String): ProfileDetailFragment2 {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Each call builds a new activity, so two pages opened in one test never share a host.
        val page = ProfileDetailFragment2.newInstance(profileId, ProfileTypeConstants.matches, journey, false, null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return page
    }

    private fun await(done: () -> Boolean) = awaitMain {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        done()
    }

    /**
     * Returns the view only if it exists and isShown, which requires it and every ancestor to be
     * visible and attached.
     */
    private fun ProfileDetailFragment2.shown(id: Int): View? = binding.root.findViewById<View>(id)?.takeIf { it.isShown }

    /**
     * Collects the text of the recycler's bound children that are TextViews, in order; rows of any
     * other view type are skipped.
     */
    private fun ProfileDetailFragment2.rows() =
        (0 until binding.recyclerView.childCount).mapNotNull { (binding.recyclerView.getChildAt(it) as? TextView)?.text?.toString() }

    /**
     * Blocks profileId as whoever is signed in at call time, then waits for the callback; only a
     * SUCCESS status sets done, so any other result leaves the wait unmet.
     */
    private fun block(profileId: String) {
        var done = false
        InjectorHolder.injector.getRelationshipRepository().performAction(ACTIONS.BLOCK, profileId, MetaKey(journey, profileId), { done = it.status == Status.SUCCESS })
        await { done }
    }

    @Test
    fun aMatchsPageShowsItsSectionsAndConnectsFromItsCta() {
        logIn("ZLV1001", "asha.k@example.com", "Asha@1234", "female")
        val page = open("ZLV1004")
        await { page.rows().isNotEmpty() && page.shown(R.id.btn_connect) != null }
        // The page is expected to list exactly one text section, age then city on two lines, with
        // the profile-state text hidden.
        assertEquals(listOf("30 yrs\nDelhi"), page.rows())
        assertFalse(page.binding.tvProfileState.isShown)

        // Connect must be replaced by cancel. last is used because the interest list may hold
        // earlier entries for the same pair.
        page.shown(R.id.btn_connect)!!.performClick()
        await { page.shown(R.id.btn_cancel) != null }
        assertEquals("pending", backendRule.backend.interests.last { it.from == "ZLV1001" && it.to == "ZLV1004" }.status)
    }

    @Test
    fun aBlockedProfilesPageShowsWhyInsteadOfItsSections() {
        // ZLV1006 blocks ZLV1001, and then ZLV1001 blocks ZLV1003. For ZLV1001, one page is a
        // profile it blocked and the other a profile that blocked it.
        logIn("ZLV1006", "arjun@example.com", "Pass@1006", "male")
        block("ZLV1001")
        logIn("ZLV1001", "asha.k@example.com", "Asha@1234", "female")
        block("ZLV1003")

        // The page of a profile the viewer blocked shows profile_restricted in place of its
        // content but keeps the bottom bar. The page of one that blocked the viewer shows
        // profile_blocked_viewer and hides that bar as well.
        val restricted = open("ZLV1003")
        await { restricted.binding.tvProfileState.isShown }
        assertEquals(restricted.getString(R.string.profile_restricted), restricted.binding.tvProfileState.text.toString())
        assertFalse(restricted.binding.contentLayout.isShown)
        assertTrue(restricted.binding.bottomContainer.isShown)

        val blocked = open("ZLV1006")
        await { blocked.binding.tvProfileState.isShown }
        assertEquals(blocked.getString(R.string.profile_blocked_viewer), blocked.binding.tvProfileState.text.toString())
        assertFalse(blocked.binding.bottomContainer.isShown)
    }

    @Test
    fun theCardsUpgradeOpensThePlans() {
        logIn("ZLV1001", "asha.k@example.com", "Asha@1234", "female")
        val page = open("ZLV1004")
        await { page.rows().isNotEmpty() }
        // What the card's mask and its photo-visible-to-premium note do when tapped.
        page.binding.profileCard.viewModel.performAction("upgrade")
        // The upgrade action must start PaymentPlansActivity from the page's activity.
        await { shadowOf(page.requireActivity()).peekNextStartedActivity() != null }
        assertEquals(PaymentPlansActivity::class.java.name, shadowOf(page.requireActivity()).nextStartedActivity.component!!.className)
    }
}
