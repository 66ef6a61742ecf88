/*
 * Checks that LocalBulkConnectsUsecase moves the relationship statuses kept for the bulk-interest
 * list forward without adding anything on the backend. The test loads that list through the
 * profile repository and seeds the backend with one incoming and one outgoing pending interest for
 * the first two ids. It then observes each id's status in the relationship repository. After
 * applyConnects runs on the IO dispatcher, the incoming profile becomes accepted, the outgoing one
 * contacted, and every other one contacted today. The backend's interest count stays the same.
 */
package app.relationship.animation

import app.di3.InjectorHolder
import backend.StandInBackend
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.model.relationship.RelationshipAutoConnectMachine
import com.zalvara.android.model.relationship.RelationshipStateMachine
import com.zalvara.android.model.relationship.RelationshipStatus
import com.zalvara.android.model.relationship.RelationshipStatus.MEMBER_ACCEPTED
import com.zalvara.android.model.relationship.RelationshipStatus.MEMBER_CONTACTED
import com.zalvara.android.model.relationship.RelationshipStatus.MEMBER_CONTACTED_TODAY
import com.zalvara.android.model.relationship.RelationshipStatus.NOT_CONTACTED
import com.zalvara.android.model.relationship.RelationshipStatus.PROFILE_CONTACTED
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants.bulk_interest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalBulkConnectsUsecaseTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    @Test
    fun bulkConnectsMoveTheKeptStatusesAheadOfTheBackend() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001", gender = "Female"))
        val profiles = InjectorHolder.injector.getProfileDetailRepo()
        val relationships = InjectorHolder.injector.relationshipRepository
        var loaded = false
        // Latches true once a non-empty page arrives, and the `loaded ||` keeps a later empty
        // emission from clearing it.
        profiles.getProfilesLiveData(bulk_interest).observeForever { loaded = loaded || it.data?.data?.isNotEmpty() == true }
        profiles.refresh(bulk_interest)
        awaitMain { loaded }
        // Runs the repository read on the IO dispatcher and blocks until it returns.
        val ids = runBlocking(Dispatchers.IO) { profiles.getProfileTypes(bulk_interest) }
        // Destructuring needs at least two ids; with fewer the second component throws.
        val (received, sent) = ids.take(2)
        // Seeded before any status is observed, so the first readings already reflect these
        // interests.
        backendRule.backend.interests.add(StandInBackend.Interest(received, "ZLV1001", "pending"))
        backendRule.backend.interests.add(StandInBackend.Interest("ZLV1001", sent, "pending"))
        val kept = mutableMapOf<String, RelationshipStatus>()
        // Keyed by id, so a repeated emission overwrites that id's entry instead of adding one.
        ids.forEach { id -> relationships.getData(id).observeForever { kept[id] = it.status } }
        // Waits until every id has reported at least once.
        awaitMain { kept.size == ids.size }
        assertEquals(PROFILE_CONTACTED, kept[received])
        assertEquals(NOT_CONTACTED, kept[ids.last()])
        // The count is taken here to show afterwards that applyConnects sent no new interest.
        val interests = backendRule.backend.interests.size

        runBlocking(Dispatchers.IO) {
            LocalBulkConnectsUsecase(RelationshipAutoConnectMachine(), RelationshipStateMachine(), profiles, relationships).applyConnects()
        }
        // The last id's change is the signal that the local update has reached the observers.
        awaitMain { kept[ids.last()] == MEMBER_CONTACTED_TODAY }

        assertEquals(MEMBER_ACCEPTED, kept[received])
        assertEquals(MEMBER_CONTACTED, kept[sent])
        // Every id after the first two ends in the same status, contacted today.
        assertEquals(setOf(MEMBER_CONTACTED_TODAY), ids.drop(2).map { kept[it] }.toSet())
        assertEquals(interests, backendRule.backend.interests.size)
    }
}
