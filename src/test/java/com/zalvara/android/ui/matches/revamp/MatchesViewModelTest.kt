/*
 * Tests MatchesViewModel built by hand, with dependencies taken from InjectorHolder's component.
 * Three of them are read by reflection through DaggerAppComponent's non-public provider methods.
 * ashasList logs ZLV1001 in, inits the model for a list type, records every emitted
 * MatchesListState, keeps the item LiveData observed, loads, and waits for the first page of ten.
 * Tests then call paging, action, similar-profile and nudge methods. They check ids(), the state
 * history, the SimilarProfilesCache owned by the test, and what the backend recorded.
 */
package com.zalvara.android.ui.matches.revamp

import app.di3.InjectorHolder
import app.di3.DaggerAppComponent
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.model.profile.menu.IProfileOption
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.ui.matches.revamp.data.MatchesListState
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.matches.revamp.data.ShowMyMatchesNudgeState
import com.zalvara.android.ui.matches.revamp.data.ShowRedirectionNewMatchesToMyMatches
import com.zalvara.android.ui.matches.revamp.data.ShowZalveTiaView
import com.zalvara.android.ui.matches.revamp.data.ShowZalveTiaViewWithCustomPositionCard
import com.zalvara.android.ui.matches.revamp.data.ZalveTiaNotAvailable
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import executors.AppExecutors
import journey.EventJourney
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import profile.detail.PageRepository
import similarprofiles.SimilarProfilesCache
import zalvetia.ZalveTiaRepository

@RunWith(RobolectricTestRunner::class)
class MatchesViewModelTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The cache is passed into the model and read back directly by the tests.
     */
    private val similar = SimilarProfilesCache()
    private lateinit var list: MatchesViewModel
    /**
     * Every state in emission order; tests read last() or search the whole history.
     */
    private val states = mutableListOf<MatchesListState>()

    /** Asha's list of [type], its first page loaded. */
    private fun ashasList(type: ProfileTypeConstants = ProfileTypeConstants.matches) {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(app).setMemberInfo(MemberPreferenceEntry("ZLV1001"))
        list = MatchesViewModel(InjectorHolder.injector.getProfileDetailRepo(), InjectorHolder.injector.getProfileRepository(),
            AppPreferenceHelper.getInstance(app), PreferenceUtil.getInstance(app), similar, AppExecutors(),
            DaggerAppComponent::class.java.getDeclaredMethod("zalveTiaRepository").apply { isAccessible = true }.invoke(InjectorHolder.injector) as ZalveTiaRepository,
            DaggerAppComponent::class.java.getDeclaredMethod("profileOptionsUseCase").apply { isAccessible = true }.invoke(InjectorHolder.injector) as IProfileOption.UseCase,
            DaggerAppComponent::class.java.getDeclaredMethod("pageRepository").apply { isAccessible = true }.invoke(InjectorHolder.injector) as PageRepository)
        // init comes before observing and load, which follow in this order.
        list.init(type, EventJourney())
        list.getState().observeForever { states.add(it) }
        // An empty observer keeps the item LiveData active; nothing is recorded from it.
        list.getListItems().observeForever { }
        list.load()
        awaitMain { ids().size == 10 }
    }

    /**
     * Casts every item to ProfileId, so it throws if the list ever holds an item of another kind.
     */
    private fun ids() = list.getListItems().value.orEmpty().map { (it as ProfileId).id }

    /**
     * Used where nothing should change, so there is no condition to wait on: background work gets
     * 300 ms, then the main looper delivers whatever it posted.
     */
    private fun settle() {
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theNextPageLoadsOnlyForARowNearTheEndAndNewMatchesEndsByLeadingToMyMatches() {
        ashasList(ProfileTypeConstants.recently_joined)
        // With ten items, position 6 loads no page, while position 7 does; the next page adds one
        // id, ZLV1002, at the end.
        list.loadMore(6)
        settle()
        assertEquals(10, ids().size)
        list.loadMore(7)
        awaitMain { ids().size == 11 }
        assertEquals("ZLV1002", ids().last())
        // Paging alone never emits the redirection to my matches.
        assertFalse(ShowRedirectionNewMatchesToMyMatches in states)

        // Reaching the end of the recently_joined list emits the redirection as the latest state.
        list.onListEndReached()
        assertEquals(ShowRedirectionNewMatchesToMyMatches, states.last())
    }

    @Test
    fun blockedAndReportedProfilesLeaveTheListTheReportReachesTheBackendAndAFailedActionIsToldInASnackbar() {
        ashasList()
        // A successful block result drops ZLV1004. Marking ZLV1006 for misuse and then performing
        // "report" drops it too and sends the report, leaving 10 − 2 = 8 ids.
        list.onActionResult(Resource(Status.SUCCESS, ActionResponse(ACTIONS.BLOCK, "ZLV1004"), null))
        list.onReportMisuse("ZLV1006")
        list.performAction("report", mapOf("category" to "Fake profile"), false, "")
        assertEquals(8, ids().size)
        assertFalse("ZLV1004" in ids() || "ZLV1006" in ids())
        // The report arrives from a background call, so the list is read while holding the
        // backend's monitor.
        awaitMain { synchronized(backendRule.backend) { backendRule.backend.reports.isNotEmpty() } }
        // Each report is recorded as (reporter, reported, category).
        assertEquals(listOf(Triple("ZLV1001", "ZLV1006", "Fake profile")), synchronized(backendRule.backend) { backendRule.backend.reports.toList() })

        // A failed action only shows its message in the snackbar; ZLV1007 stays in the list.
        list.onActionResult(Resource(Status.UNSUCCESSFUL, ActionResponse(ACTIONS.CONNECT, "ZLV1007"), "Could not connect"))
        assertEquals("Could not connect", list.getSnackbarMessage().value)
        assertTrue("ZLV1007" in ids())
    }

    @Test
    fun similarProfilesAreTheMatchesFromTheSameCityAddedUpAcrossPages() {
        ashasList()
        // ZLV1006's similar profiles are the other matches from the same city, ZLV1003 and
        // ZLV1010; loading them emits ShowZalveTiaView.
        list.loadSimilarProfiles(ProfileId("ZLV1006"), true, false)
        awaitMain { states.last() is ShowZalveTiaView }
        assertEquals(listOf(ProfileId("ZLV1003"), ProfileId("ZLV1010")), similar.get(ProfileId("ZLV1006"))!!.profiles)
        // No page after the last: those loaded stay.
        list.loadSimilarProfiles(ProfileId("ZLV1006"), true, false)
        awaitMain { states.last() is ShowZalveTiaView }
        assertEquals(listOf(ProfileId("ZLV1003"), ProfileId("ZLV1010")), similar.get(ProfileId("ZLV1006"))!!.profiles)

        // With the flags (false, true), the state emitted is the custom-position card variant.
        list.loadSimilarProfiles(ProfileId("ZLV1007"), false, true)
        awaitMain { states.last() is ShowZalveTiaViewWithCustomPositionCard }

        // ZLV1002 has no similar matches: the state names it with the flag true, and nothing is
        // cached for it, so only two keys exist.
        list.loadSimilarProfiles(ProfileId("ZLV1002"), true, false)
        awaitMain { states.last() is ZalveTiaNotAvailable }
        assertEquals(ZalveTiaNotAvailable(ProfileId("ZLV1002"), true), states.last())
        assertEquals(setOf(ProfileId("ZLV1006"), ProfileId("ZLV1007")), similar.getAll().keys)
    }

    @Test
    fun theMyMatchesNudgeComesOnceAfterTenProfilesSeenAndDismissingItIsSaved() {
        ashasList()
        // Nine seen profiles do not bring the nudge. Seeing all ten twice brings it exactly once.
        list.onItemsSeen(list.getListItems().value!!.take(9))
        assertFalse(ShowMyMatchesNudgeState in states)
        list.onItemsSeen(list.getListItems().value!!)
        list.onItemsSeen(list.getListItems().value!!)
        assertEquals(1, states.count { it == ShowMyMatchesNudgeState })

        // Dismissing is saved on the backend for the member; the wait covers the background call.
        list.onNudgeDismissed()
        awaitMain { backendRule.backend.nudgeDismissed["ZLV1001"] == true }
        assertEquals(true, backendRule.backend.nudgeDismissed["ZLV1001"])
    }
}
