package com.zalvara.android.ui.matches.revamp

import androidx.lifecycle.ViewModelProvider
import app.di3.DaggerAppComponent
import app.di3.InjectorHolder
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.ui.matches.revamp.data.MatchesListState
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.matches.revamp.data.ShowMyMatchesNudgeState
import com.zalvara.android.ui.matches.revamp.data.SuccessState
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants.matches
import items.DisplayableItem
import journey.EventJourney
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MatchesViewModelTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /** My Matches' view model as the list gets it from the component, with Asha logged in. */
    private fun myMatchesOfAsha(): Triple<MatchesViewModel, MutableList<List<DisplayableItem>>, MutableList<MatchesListState>> {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001"))
        val viewModel = (DaggerAppComponent::class.java.getDeclaredMethod("viewModelFactory").apply { isAccessible = true }
            .invoke(InjectorHolder.injector) as ViewModelProvider.Factory).create(MatchesViewModel::class.java)
        viewModel.init(matches, EventJourney("matches", "", "listing"))
        val lists = mutableListOf<List<DisplayableItem>>()
        val states = mutableListOf<MatchesListState>()
        viewModel.getListItems().observeForever { lists.add(it) }
        viewModel.getState().observeForever { states.add(it) }
        return Triple(viewModel, lists, states)
    }

    @Test
    fun theFirstPageLoadsOnceAndTheNextOneNearItsEnd() {
        val (viewModel, lists, states) = myMatchesOfAsha()
        viewModel.load()
        awaitMain { lists.lastOrNull()?.size == 10 && states.lastOrNull() == SuccessState(false) }
        assertEquals(10, lists.last().size)

        // Showing the list again or a row far from the end loads nothing more.
        viewModel.load()
        viewModel.loadMore(2)
        Thread.sleep(500)
        ShadowLooper.idleMainLooper()
        assertEquals(10, lists.last().size)

        viewModel.loadMore(6)
        awaitMain { lists.last().size > 10 }
        assertEquals(lists.last().size, lists.last().distinct().size)
    }

    @Test
    fun aReportGoesToTheBackendAndTheNudgeFollowsItsDismissedFlag() {
        val (viewModel, _, states) = myMatchesOfAsha()
        viewModel.onReportMisuse("ZLV1004")
        viewModel.performAction("report", mapOf("category" to "Fake profile", "message" to ""), false, "")
        awaitMain { synchronized(backendRule.backend) { backendRule.backend.reports.isNotEmpty() } }
        assertEquals(Triple("ZLV1001", "ZLV1004", "Fake profile"), synchronized(backendRule.backend) { backendRule.backend.reports.single() })

        val seen = (1..10).map { ProfileId("ZLV10%02d".format(it)) }
        viewModel.onItemsSeen(seen.take(9))
        viewModel.onItemsSeen(seen)
        awaitMain { ShowMyMatchesNudgeState in states }
        viewModel.onNudgeDismissed()
        awaitMain { synchronized(backendRule.backend) { backendRule.backend.nudgeDismissed["ZLV1001"] == true } }

        val (again, _, statesAgain) = myMatchesOfAsha()
        again.onItemsSeen(seen)
        Thread.sleep(500)
        ShadowLooper.idleMainLooper()
        assertTrue(ShowMyMatchesNudgeState !in statesAgain)
    }
}
