/*
 * Tests ProfilePagerViewModel, which holds a list of profile ids, follows the selected position
 * for the previous/next arrows, pages in more matches, and dispatches actions such as block and
 * report. pagerOfAsha logs in ZLV1001, builds the view model through the component's factory
 * reached by reflection, and funnels state, navigation and icon-state emissions into one seen list
 * so tests can check their presence and order. Profiles come either from the matches list, loaded
 * from the backend, or from a list handed over by the opener with a chosen id. Loading, actions
 * and tracking finish asynchronously, so every check waits with awaitMain.
 */
package app.profile.pager

import androidx.lifecycle.ViewModelProvider
import app.di3.DaggerAppComponent
import app.di3.InjectorHolder
import app.profile.detail.PaginationState
import com.snowplowanalytics.snowplow.tracker.Tracker
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants.matches
import com.zalvara.android.utils.tracking.snow_plow.Schema
import journey.EventJourney
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProfilePagerViewModelTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private val journey = EventJourney("matches", "list", "detail")

    /** The pager's view model as the detail screen gets it, observed the way the pager observes it, with Asha logged in. */
    private fun pagerOfAsha(): Pair<ProfilePagerViewModel, MutableList<Any?>> {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001"))
        val viewModel = (DaggerAppComponent::class.java.getDeclaredMethod("viewModelFactory").apply { isAccessible = true }
            .invoke(InjectorHolder.injector) as ViewModelProvider.Factory).create(ProfilePagerViewModel::class.java)
        val seen = mutableListOf<Any?>()
        viewModel.state.observeForever { seen.add(it) }
        viewModel.navigation.observeForever { seen.add(it) }
        viewModel.navigationIconState.observeForever { seen.add(it) }
        return viewModel to seen
    }

    @Test
    fun theMatchesListPagesInAndTheArrowsFollowThePosition() {
        val (viewModel, seen) = pagerOfAsha()
        // No chosen id and no given list, so the matches are fetched from the backend; the first
        // page holds 10 ids.
        viewModel.loadProfiles(matches, null, null, false, journey)
        awaitMain { viewModel.carouselData.value?.size == 10 }
        // The first flag is the previous arrow and the second the next arrow. At position 0 only
        // next is on; at 9 of 11 both are on; at the last index only previous is.
        awaitMain { NavigationIconState(false, true) in seen }
        assertEquals(ScrollToItemState(0), seen.first { it is ScrollToItemState })
        // The first page's rows can come before its load ends; the next page loads only once it has.
        val checker = ProfilePagerViewModel::class.java.getDeclaredField("checker").apply { isAccessible = true }
            .get(viewModel) as PaginationState
        awaitMain { checker.canLoadMore() }

        // Reaching the end of the first page loads the next one.
        viewModel.onProfileSelected(9, matches)
        awaitMain { viewModel.carouselData.value?.size == 11 }
        // The next page adds one id, and the distinct count shows it does not repeat any of the
        // first ten.
        assertEquals(11, viewModel.carouselData.value!!.distinct().size)
        awaitMain { seen.last { it is NavigationIconState } == NavigationIconState(true, true) }
        viewModel.onProfileSelected(10, matches)
        awaitMain { seen.last { it is NavigationIconState } == NavigationIconState(true, false) }

        // Closing past the end of a wholly loaded list leaves the pager.
        viewModel.onClose()
        awaitMain { BackNavigation in seen }
    }

    @Test
    fun aGivenListOpensAtTheChosenProfileAndBlockingItIsDone() {
        val (viewModel, seen) = pagerOfAsha()
        // A given list with chosen id ZLV1004 opens at index 1, and carouselData is that list
        // unchanged.
        viewModel.loadProfiles(matches, "ZLV1004", listOf("ZLV1003", "ZLV1004"), true, journey)
        awaitMain { ScrollToItemState(1) in seen }
        assertEquals(listOf("ZLV1003", "ZLV1004"), viewModel.carouselData.value)
        awaitMain { NavigationIconState(true, false) in seen }

        // Block with no extra params, acting on the profile shown at index 1.
        viewModel.dispatchAction("block", null, false, "")
        awaitMain { OnActionDone("block") in seen }
        assertEquals("Profile blocked", viewModel.getDetailState().value?.message)

        // The shown profile's view is tracked once, with its position; closing a list given by the opener does nothing.
        fun views() = synchronized(backendRule.backend) {
            backendRule.backend.trackedEvents["ZLV1001"].orEmpty().filter { it.get("event_type").asString == "MARK_AS_VIEWED" }
        }
        awaitMain { views().isNotEmpty() }
        val views = views()
        // Exactly one MARK_AS_VIEWED event is expected, with the position sent as the string "1".
        assertEquals(listOf("ZLV1004" to "1"), views.map { it.get("profile_id").asString to it.get("position").asString })
        viewModel.onClose()
        awaitMain { false }
        assertEquals(false, BackNavigation in seen)
    }

    @Test
    fun aReportFromTheMisuseScreenReachesTheBackend() {
        val (viewModel, seen) = pagerOfAsha()
        viewModel.loadProfiles(matches, "ZLV1004", listOf("ZLV1003", "ZLV1004"), true, journey)
        awaitMain { ScrollToItemState(1) in seen }
        // The backend records each report as a triple of reporter, reported id and category.
        viewModel.dispatchAction("report", mutableMapOf("category" to "Fake profile", "message" to "Asks for money"), false, "")
        awaitMain { OnActionDone("report") in seen }
        assertEquals(listOf(Triple("ZLV1001", "ZLV1004", "Fake profile")), synchronized(backendRule.backend) { backendRule.backend.reports.toList() })
    }

    @Test
    fun aFailedOptionShowsTheBackendsError() {
        val (viewModel, seen) = pagerOfAsha()
        // ZLV9999 is unknown to the backend, so the block fails. The ErrorState carries the
        // backend's title and message, and it is posted exactly once.
        viewModel.loadProfiles(matches, "ZLV9999", listOf("ZLV9999"), true, journey)
        awaitMain { ScrollToItemState(0) in seen }
        viewModel.dispatchAction("block", null, false, "")
        awaitMain { seen.any { it is ErrorState } }
        assertEquals(ErrorState("Not found", "No such profile"), seen.single { it is ErrorState })
    }

    @Test
    fun swipingToAProfileIsSentToSnowplowAsATrueView() {
        val (viewModel, seen) = pagerOfAsha()
        viewModel.loadProfiles(matches, "ZLV1004", listOf("ZLV1003", "ZLV1004"), true, journey)
        awaitMain { ScrollToItemState(1) in seen }
        viewModel.trackEvent("profile_view_on_swipe")
        // Repeating the wait runs it again after the first event arrives, so a duplicate send
        // would show up before single() requires exactly one event.
        repeat(4) { awaitMain { synchronized(backendRule.backend) { backendRule.backend.snowplowEvents.isNotEmpty() } } }
        val view = synchronized(backendRule.backend) { backendRule.backend.snowplowEvents.single() }
        assertEquals(Schema.true_view_tracking, view.schema)
        assertEquals("ZLV1001", view.userId)
        // evt_loc and evt_ref come from the journey's third and second parts; profile_id is the
        // profile shown at index 1.
        assertEquals(listOf("ZLV1004", "profile_view_on_swipe", "detail", "list"),
            listOf("profile_id", "action", "evt_loc", "evt_ref").map { view.data.get(it).asString })
        // The sent event leaves the tracker's store, so no later tracker sends it again.
        awaitMain { Tracker.instance().emitter.let { it.eventStore.size == 0L && !it.emitterStatus } }
    }
}
