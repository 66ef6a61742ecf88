/*
 * Calls the profile repository's network methods directly against the rule's backend. logIn
 * registers a session token on the backend and stores it with the member login in preferences. The
 * tests cover paging through matches with a PaginatorCache, opening a full profile, search and
 * near-me filters, an empty sent list, and a request refused for another member's session. A final
 * test checks the pure helpers for gating, near-me and chat online status.
 */
package profile.repository

import app.di3.InjectorHolder
import com.google.gson.Gson
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.repo.profile.data.PagingData
import com.zalvara.android.ui.advanced_search.dataLayer.entities.search.AdvanceSearch
import com.zalvara.android.ui.matches.revamp.data.nearme.LocationNearMeData
import com.zalvara.android.ui.profile.detail.data.ChatDetails
import com.zalvara.android.ui.profile.detail.data.ChatStatus
import com.zalvara.android.ui.profile.detail.data.PhotoStatus
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.data.isNearMe
import com.zalvara.android.ui.profile.detail.data.isRvGated
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zalvetia.PaginatorCache

@RunWith(RobolectricTestRunner::class)
class ProfileApiTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private val repo get() = InjectorHolder.injector.profileRepository

    private fun logIn(memberlogin: String) {
        // The token "token-<login>" maps to that member on the backend, and the same token is
        // stored under "abc" below.
        backendRule.backend.sessions["token-$memberlogin"] = memberlogin
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).apply {
            setPreference("abc", "token-$memberlogin")
            setPreference("memberlogin", memberlogin)
        }
    }

    @Test
    fun memberPagesThroughTheirMatchesAndOpensAProfile() {
        logIn("ZLV1001")
        val first = repo.getProfileListPage("ZLV1001", false, ProfileTypeConstants.matches, true)
        assertEquals(Status.SUCCESS, first.status)
        val rohan = first.data!!.profiles!!.first()
        // Age is compared as text alongside the name, city and contact status in one list.
        assertEquals(listOf("Rohan M", "29", "Pune", "profile_contacted"), listOf(rohan.basic.displayName, rohan.basic.age.toString(),
            rohan.briefInfo.location, rohan.contactStatus))
        assertTrue(rohan.basic.isMale)
        assertEquals(PhotoStatus.show_photo, rohan.photoDetails.photoStatus)
        // The first page holds 10 of 11 profiles in total, so one profile is left.
        assertEquals(10, first.data!!.profiles!!.size)
        assertEquals(11, first.data!!.paginator!!.totalCount)

        val cache = PaginatorCache()
        // The cache is keyed by member login; after 10 of 11, it reports more pages.
        cache.putPaginator("ZLV1001", first.data!!.paginator!!)
        assertTrue(cache.hasMorePages("ZLV1001"))
        // The paging data taken from the cache requests the following page.
        val second = repo.getSearchProfiles("ZLV1001", ProfileTypeConstants.matches, cache.getPagingData("ZLV1001")!!,
            AdvanceSearch(), emptyMap())
        // The second page holds only ZLV1013, the eleventh profile, after which the cache reports
        // no more pages.
        assertEquals(listOf("ZLV1013"), second.data!!.profiles!!.map { it.id })
        cache.putPaginator("ZLV1001", second.data!!.paginator!!)
        assertFalse(cache.hasMorePages("ZLV1001"))

        // The full profile of ZLV1003 as seen by ZLV1001, with premium membership, an accepted
        // contact and permission to communicate.
        val kabir = repo.getCompleteProfile("ZLV1001", "ZLV1003").data!!
        assertEquals(listOf("ZLV1003", "premium", "member_accepted"), listOf(kabir.basic.displayName, kabir.account.membershipTag, kabir.contactStatus))
        assertTrue(kabir.relationshipActions.canCommunicate)
        assertEquals(PhotoStatus.photo_request, kabir.photoDetails.photoStatus)
    }

    @Test
    fun listsNarrowToTheCriteriaAndEmptyOrFailedPagesSaySo() {
        logIn("ZLV1001")
        // Ages 29 to 30 with viewed set to "N" narrow the matches to three ids.
        val search = AdvanceSearch().apply { ageFrom = 29; ageTo = 30; viewed = "N" }
        val older = repo.getSearchProfiles("ZLV1001", ProfileTypeConstants.matches, PagingData(null, 1), search, emptyMap())
        assertEquals(listOf("ZLV1004", "ZLV1008", "ZLV1011"), older.data!!.profiles!!.map { it.id })
        val nearMumbai = repo.getNearMeProfiles("ZLV1001", PagingData(null, 1), LocationNearMeData("Mumbai", "19.07", "72.87", "Mumbai"))
        assertEquals(listOf("ZLV1003", "ZLV1006", "ZLV1010"), nearMumbai.data!!.profiles!!.map { it.id })

        val sent = repo.getProfileListPage("ZLV1001", false, ProfileTypeConstants.sent_inbox, false)
        assertEquals(Status.SUCCESS, sent.status)
        // An empty sent list is still a success, with a total of 0 and an empty profile list.
        assertEquals(0, sent.data!!.paginator!!.totalCount)
        assertTrue(sent.data!!.profiles!!.isEmpty())

        // The session now belongs to ZLV1002 while the request is for ZLV1001's matches, and this
        // comes back as an UNSUCCESSFUL resource with code 401 rather than an exception.
        logIn("ZLV1002")
        val notTheirs = repo.getProfileListPage("ZLV1001", false, ProfileTypeConstants.matches, false)
        assertEquals(Status.UNSUCCESSFUL, notTheirs.status)
        assertEquals(401, notTheirs.code)
    }

    @Test
    fun gatingNearMeAndOnlineStatusFollowTheirFlags() {
        // isRvGated accepts a null list and is true only when "rv_gated" is among the tags.
        assertFalse(null.isRvGated())
        assertFalse(listOf("spotlight").isRvGated())
        assertTrue(listOf("spotlight", "rv_gated").isRvGated())
        assertTrue(ProfileTypeConstants.near_me.isNearMe())
        // isNearMe also exists as a plain function, which is false for other types and for null.
        assertFalse(isNearMe(ProfileTypeConstants.matches))
        assertFalse(isNearMe(null))
        // A default ChatDetails reads as Offline, and JSON with icon_status "Online" reads as
        // Online.
        assertEquals(ChatStatus.Offline, ChatDetails().iconStatus())
        assertEquals(ChatStatus.Online, Gson().fromJson("{\"icon_status\":\"Online\"}", ChatDetails::class.java).iconStatus())
    }
}
