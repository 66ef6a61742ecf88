/*
 * Checks the more-matches section view model against the backend rule for three kinds of section.
 * Each test calls section, which stores a session token and member login in preferences and builds
 * the view model through the injector's factory. It then sets the unviewed and viewed profile
 * types and records every UI state and the latest item list through forever observers. The tests
 * wait on the main thread until the recorded states or items reach what they expect.
 */
package app.matches.more

import androidx.lifecycle.ViewModelProvider
import app.di3.InjectorHolder
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants.*
import items.DisplayableItem
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MoreMatchViewModelTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * Every state the view model posts, in order, including any nulls.
     */
    private val states = mutableListOf<MatchListState?>()
    /**
     * Replaced on each list emission, so it holds only the latest list.
     */
    private var items: List<DisplayableItem>? = null

    /** A section's view model as the more-matches list makes it, loading its lists the way the list's refresh does. */
    private fun section(memberlogin: String, unviewed: ProfileTypeConstants, viewed: ProfileTypeConstants?): MoreMatchViewModel {
        val app = RuntimeEnvironment.getApplication()
        // Registers the token with the backend, then stores the same token and login in the
        // preferences so requests are made as this member.
        backendRule.backend.sessions["token-$memberlogin"] = memberlogin
        PreferenceUtil.getInstance(app).apply {
            setPreference("abc", "token-$memberlogin")
            setPreference("memberlogin", memberlogin)
        }
        AppPreferenceHelper.getInstance(app).setMemberInfo(MemberPreferenceEntry(memberlogin))
        // viewModelFactory is reached by reflection with its access check turned off, so renaming
        // or removing that method on the injector breaks these tests at run time.
        val factory = InjectorHolder.injector.javaClass.getDeclaredMethod("viewModelFactory").apply { isAccessible = true }
            .invoke(InjectorHolder.injector) as ViewModelProvider.Factory
        return factory.create(MoreMatchViewModel::class.java).apply {
            setProfileTypes(unviewed, viewed)
            getUiState().observeForever { states += it }
            getProfileList().observeForever { items = it }
            // Only the non-null types are passed, so a section with no viewed type asks for a
            // single type.
            InjectorHolder.injector.profileDetailRepo.setVisibleTypes(listOfNotNull(unviewed, viewed))
        }
    }

    /**
     * The cast fails the test if any item is not a ProfileId, such as a banner.
     */
    private fun ids() = items.orEmpty().map { (it as ProfileId).id }

    @Test
    fun aSectionShowsTheUnviewedMatchesFirst() {
        section("ZLV1001", broader_unviewed, broader_viewed)
        // Waits for both the final state and the expected ids, so the list and the state have
        // settled before the assertions.
        awaitMain { states.lastOrNull() == GlobalBroadcast(false) && ids().containsAll(listOf("ZLV1003", "ZLV1004", "ZLV1006")) }
        assertEquals(true, ids().containsAll(listOf("ZLV1003", "ZLV1004", "ZLV1006")))
        assertEquals(false, "ZLV1002" in ids())
    }

    @Test
    fun withNoUnviewedMatchesLeftTheSectionShowsTheViewedOnesAndOpensThemAsViewed() {
        val viewModel = section("ZLV1014", broader_unviewed, broader_viewed)
        awaitMain { states.any { it is ViewAllState } }
        // single() requires exactly one view-all state to have been posted.
        val viewAll = states.filterIsInstance<ViewAllState>().single()
        assertEquals(listOf("Asha K"), viewAll.profiles.map { it.name })
        viewModel.onProfileClicked("ZLV1001")
        awaitMain { states.last() is ProfileIdNavigation }
        // The event journey is copied from the actual state, so only the id and the viewed type
        // are really compared.
        assertEquals(ProfileIdNavigation("ZLV1001", broader_viewed, (states.last() as ProfileIdNavigation).eventJourney), states.last())
    }

    @Test
    fun aFreeMembersGatedVisitorsBecomeOneUpgradeBannerAndAnEmptyListEmptiesTheSection() {
        section("ZLV1005", recent_visitors, null)
        awaitMain { items?.any { it is RvGatedBanner } == true }
        // The whole list is compared, so the gated visitors must collapse into one banner with
        // nothing alongside it.
        assertEquals(listOf(RvGatedBanner(1)), items)

        // Clearing lets the next wait see only later states, though the first view model's
        // observers still add to this same list.
        states.clear()
        section("ZLV1005", ignored, null)
        awaitMain { states.contains(EmptyState) }
    }
}
