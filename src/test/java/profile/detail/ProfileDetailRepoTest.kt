/*
 * Integration tests for the profile detail repository against the rule's backend. listOfAsha logs
 * in ZLV1001, stores the member, subscribes to one list type's LiveData and returns a getter for
 * the latest emission. It is called before any repository action, so no emission is missed.
 * awaitLoaded waits for a successful emission of an exact size. The tests cover a first page
 * followed by an appended page, the most-preferred toggle, and a multi-list load that later fails.
 */
package profile.detail

import app.di3.InjectorHolder
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.profile.data.PaginatedList
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants.matches
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants.recent_visitors
import com.zalvara.android.data.preference.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProfileDetailRepoTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * Read through the injector on every access rather than kept in a field.
     */
    private val repo get() = InjectorHolder.injector.getProfileDetailRepo()

    /** Asha's list of [type] as the repository publishes it, after she logged in. */
    private fun listOfAsha(type: ProfileTypeConstants = matches): () -> Resource<PaginatedList<Profile>>? {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001"))
        val pages = mutableListOf<Resource<PaginatedList<Profile>>>()
        // observeForever keeps the LiveData active for the whole test and records every emission
        // in order.
        repo.getProfilesLiveData(type).observeForever { pages.add(it) }
        return { pages.lastOrNull() }
    }

    private fun awaitLoaded(page: () -> Resource<PaginatedList<Profile>>?, size: Int) =
        awaitMain { page()?.let { it.status == Status.SUCCESS && it.data!!.data.size == size } == true }

    @Test
    fun aPageOfMatchesIsStoredAndReadBackAndTheNextPageIsAppended() {
        val page = listOfAsha()
        repo.refresh(matches)
        // The first page of matches holds 10 profiles.
        awaitLoaded(page, 10)
        assertEquals(Status.SUCCESS, page()!!.status)
        assertEquals(listOf("Rohan M", "ZLV1003", "ZLV1004", "Arjun N"), page()!!.data!!.data.take(4).map { it.basic.displayName })
        assertEquals(1, page()!!.data!!.totalItemsAvailable)

        // With empty filters this loads one more profile, which is appended after the first ten,
        // giving 11 with ZLV's "Yash M" entry last.
        repo.updateFilters(matches, emptyMap())
        awaitLoaded(page, 11)
        assertEquals("Yash M", page()!!.data!!.data.last().basic.displayName)
        assertEquals(0, page()!!.data!!.totalItemsAvailable)
    }

    @Test
    fun turningMostPreferredOnSavesItAndReloadsMatchesFromTheMembersCity() {
        val page = listOfAsha()
        repo.refresh(matches)
        awaitLoaded(page, 10)
        // Turning the toggle on must reload the list down to the single profile ZLV1002, record
        // ZLV1001 on the backend and set the stored preference.
        repo.setMostPreferredToggleState(true)
        awaitLoaded(page, 1)
        assertEquals(listOf("ZLV1002"), page()!!.data!!.data.map { it.id })
        assertTrue("ZLV1001" in backendRule.backend.mostPreferred)
        assertTrue(AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).isMostPreferredEnabled())
    }

    @Test
    fun severalListsLoadInOneCallAndAFailedCallMarksThemFailed() {
        val visitors = listOfAsha(recent_visitors)
        // One call covers two list types; the wait below follows recent_visitors only.
        repo.setVisibleTypes(listOf(ProfileTypeConstants.preferred, recent_visitors))
        awaitLoaded(visitors, 1)
        assertEquals(listOf("ZLV1003"), visitors()!!.data!!.data.map { it.id })
        // A no-op observer activates the id LiveData, and the preferred list is expected to hold
        // 10 ids.
        assertEquals(10, repo.getProfileIdsLiveData(ProfileTypeConstants.preferred).also { it.observeForever { } }
            .let { ids -> awaitMain { ids.value != null }; ids.value!!.data!!.data.size })

        // Replaces the session token kept under "abc", so the next load goes out with a different
        // token.
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setPreference("abc", "expired")
        repo.setVisibleTypes(listOf(recent_visitors))
        // Waits for an emission that is neither success nor loading and has an empty list; both
        // ERROR and UNSUCCESSFUL are accepted.
        awaitMain { visitors()!!.status != Status.SUCCESS && visitors()!!.status != Status.LOADING && visitors()!!.data!!.data.isEmpty() }
        assertTrue(visitors()!!.status in setOf(Status.ERROR, Status.UNSUCCESSFUL))
        assertEquals(0, visitors()!!.data!!.data.size)
    }
}
