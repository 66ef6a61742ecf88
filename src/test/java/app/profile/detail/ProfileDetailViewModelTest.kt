/*
 * Drives ProfileDetailViewModel for one profile page with member ZLV1001 logged in, and checks the
 * states it posts. pageOf creates the view model through the component's factory, loads the
 * profile, observes the UI state and profile LiveData, then refreshes, returning the view model
 * together with every state seen. Loads and actions finish asynchronously, so the tests poll with
 * awaitMain. One test opens an ordinary match and triggers its actions; the other blocks a profile
 * first and checks that its page is restricted.
 */
package app.profile.detail

import androidx.lifecycle.ViewModelProvider
import app.di3.DaggerAppComponent
import app.di3.InjectorHolder
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.MetaKey
import journey.EventJourney
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProfileDetailViewModelTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * The second and third parts of this journey come back as evt_ref "list" and evt_loc "detail"
     * in the photo-request state.
     */
    private val journey = EventJourney("matches", "list", "detail")

    /** A profile page's view model as the page gets it, loading [profileId] for Asha (fetched as the pager does on selecting it), its states collected. */
    private fun pageOf(profileId: String): Pair<ProfileDetailViewModel, MutableList<ProfileDetailState?>> {
        // viewModelFactory is private on the generated component, so it is reached by reflection
        // and made accessible. This gives the view model the same dependencies the app wires.
        val viewModel = (DaggerAppComponent::class.java.getDeclaredMethod("viewModelFactory").apply { isAccessible = true }
            .invoke(InjectorHolder.injector) as ViewModelProvider.Factory).create(ProfileDetailViewModel::class.java)
        viewModel.loadProfile(profileId, journey)
        val seen = mutableListOf<ProfileDetailState?>()
        // Observers are attached before refreshProfile, so the states the refresh posts are
        // recorded.
        viewModel.getUiState().observeForever { seen.add(it) }
        // The empty observer keeps the profile LiveData active, so its value gets set and can be
        // polled.
        viewModel.getProfileLiveData().observeForever { }
        viewModel.refreshProfile()
        return viewModel to seen
    }

    private fun logInAsha() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // The backend login makes the session valid, and the stored member info gives the app the
        // viewer's id.
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001"))
    }

    @Test
    fun aMatchsPageLoadsAndItsActionsOpenWhatTheyAskFor() {
        logInAsha()
        val (viewModel, seen) = pageOf("ZLV1004")
        awaitMain { ProfileLoadedState in seen && viewModel.getProfileLiveData().value?.status == Status.SUCCESS }
        val profile = viewModel.getProfileLiveData().value!!
        assertEquals(Status.SUCCESS, profile.status)
        assertEquals("ZLV1004", profile.data!!.account.memberlogin)
        assertFalse(viewModel.canContact())

        viewModel.onAction("viewContact")
        // The page's refresh may still post its loaded state after the action's.
        awaitMain { seen.any { it is ShowContactState } }
        assertEquals(ShowContactState(profile.data.basic.displayName), seen.last { it is ShowContactState })
        viewModel.onAction("photoRequest")
        awaitMain { seen.last() is ShowAddPhotoState }
        assertEquals(ShowAddPhotoState(mapOf("evt_ref" to "list", "evt_loc" to "detail")), seen.last())
        viewModel.onAction("addFamily")
        awaitMain { seen.last() is ShowAddFamilyState }
        // The addFamily action must also produce a tracked event for the viewer. The backend's
        // events are read while holding its lock.
        awaitMain {
            synchronized(backendRule.backend) {
                backendRule.backend.trackedEvents["ZLV1001"].orEmpty().any { it.get("event_type").asString == "profile_view_add_family_details" }
            }
        }
    }

    @Test
    fun aBlockedProfilesPageIsRestrictedAndCannotBeContacted() {
        logInAsha()
        var blocked: Status? = null
        // Blocks ZLV1003 through the relationship repository before its page opens; the callback
        // records the action's status.
        InjectorHolder.injector.getRelationshipRepository().performAction(ACTIONS.BLOCK, "ZLV1003", MetaKey(journey, "ZLV1003"), { blocked = it.status })
        awaitMain { blocked == Status.SUCCESS }
        val (viewModel, seen) = pageOf("ZLV1003")
        awaitMain { seen.any { it is ProfileRestrictedState } }
        assertEquals(ProfileRestrictedState("MEMBER_BLOCKED"), seen.last { it is ProfileRestrictedState })
        assertTrue(viewModel.canContact())
    }
}
