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
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants.matches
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

    private val repo get() = InjectorHolder.injector.getProfileDetailRepo()

    /** Asha's matches list as the repository publishes it, after she logged in. */
    private fun matchesOfAsha(): () -> Resource<PaginatedList<Profile>>? {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001"))
        val pages = mutableListOf<Resource<PaginatedList<Profile>>>()
        repo.getProfilesLiveData(matches).observeForever { pages.add(it) }
        return { pages.lastOrNull() }
    }

    private fun awaitLoaded(page: () -> Resource<PaginatedList<Profile>>?, size: Int) =
        awaitMain { page()?.let { it.status == Status.SUCCESS && it.data!!.data.size == size } == true }

    @Test
    fun aPageOfMatchesIsStoredAndReadBackAndTheNextPageIsAppended() {
        val page = matchesOfAsha()
        repo.refresh(matches)
        awaitLoaded(page, 10)
        assertEquals(Status.SUCCESS, page()!!.status)
        assertEquals(listOf("Rohan M", "ZLV1003", "ZLV1004", "Arjun N"), page()!!.data!!.data.take(4).map { it.basic.displayName })
        assertEquals(1, page()!!.data!!.totalItemsAvailable)

        repo.updateFilters(matches, emptyMap())
        awaitLoaded(page, 11)
        assertEquals("Yash M", page()!!.data!!.data.last().basic.displayName)
        assertEquals(0, page()!!.data!!.totalItemsAvailable)
    }

    @Test
    fun turningMostPreferredOnSavesItAndReloadsMatchesFromTheMembersCity() {
        val page = matchesOfAsha()
        repo.refresh(matches)
        awaitLoaded(page, 10)
        repo.setMostPreferredToggleState(true)
        awaitLoaded(page, 1)
        assertEquals(listOf("ZLV1002"), page()!!.data!!.data.map { it.id })
        assertTrue("ZLV1001" in backendRule.backend.mostPreferred)
        assertTrue(AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).isMostPreferredEnabled())
    }
}
