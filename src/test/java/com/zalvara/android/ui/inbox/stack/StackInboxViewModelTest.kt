package com.zalvara.android.ui.inbox.stack

import androidx.lifecycle.ViewModelProvider
import app.di3.DaggerAppComponent
import app.di3.InjectorHolder
import backend.StandInBackend
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.ui.inbox.stack.StackInboxViewState.*
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StackInboxViewModelTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * Shared by every model a test starts and not cleared between awaits, so an earlier matching
     * state can satisfy a later await; the last test clears it itself.
     */
    private val states = mutableListOf<StackInboxViewState>()

    /** Asha's stack, started, with interests received from [senders] besides the one the data holds. */
    private fun stackOfAsha(vararg senders: String, allowFilteredOut: Boolean = false): StackInboxViewModel {
        senders.forEach { backendRule.backend.interests.add(StandInBackend.Interest(it, "ZLV1001", "pending")) }
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication())
            .setMemberInfo(MemberPreferenceEntry("ZLV1001", premiumStatus = "false"))
        // viewModelFactory is reached by reflection with its access forced, so this only works
        // while the injector is a DaggerAppComponent that declares that method.
        val factory = DaggerAppComponent::class.java.getDeclaredMethod("viewModelFactory").apply { isAccessible = true }
            .invoke(InjectorHolder.injector) as ViewModelProvider.Factory
        return factory.create(StackInboxViewModel::class.java).also { viewModel ->
            CoroutineScope(Dispatchers.Main.immediate).launch { viewModel.subscribeToStackViewState().collect { states.add(it) } }
            viewModel.allowFilterOutProfiles(allowFilteredOut)
            viewModel.start()
        }
    }

    /** Runs the main looper, its clock moving on, until a state [T] matching [match] has come. */
    private inline fun <reified T : StackInboxViewState> await(crossinline match: (T) -> Boolean = { true }): T {
        val deadline = System.currentTimeMillis() + 8000
        while (System.currentTimeMillis() < deadline) {
            // lastOrNull returns the newest matching state already collected, so states that came
            // before the call count, and the check runs before any looper pass.
            states.filterIsInstance<T>().lastOrNull(match)?.let { return it }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        throw AssertionError("no ${T::class.simpleName} in $states")
    }

    private fun interest(from: String) = backendRule.backend.interests.single { it.from == from && it.to == "ZLV1001" }

    @Test
    fun acceptingAndDecliningFromTheStackAnswersTheInterestsAtTheBackend() {
        val viewModel = stackOfAsha("ZLV1004")
        // Two items: the fixture's ZLV1002 invitation and the added ZLV1004.
        val loaded = await<LoadProfileState> { it.list.size == 2 }
        assertEquals(setOf(ProfileId("ZLV1002"), ProfileId("ZLV1004")), loaded.list.toSet())
        await<CountChangeState> { it.count == 2 }

        viewModel.acceptProfile(IStackInbox.InputsForProfileActionV2("ZLV1002", EventJourney("inbox", "stack", "swipe")))
        await<ActionAcceptState>()
        assertEquals("accepted", interest("ZLV1002").status)
        // The remaining count is the list size minus the position: 2 - 1 = 1.
        viewModel.setCurrentPosition(1)
        await<CountChangeState> { it.count == 1 }

        viewModel.declineProfile(IStackInbox.InputsForProfileActionV2("ZLV1004", EventJourney("inbox", "stack", "swipe")))
        await<ActionDeclineState>()
        assertEquals("declined", interest("ZLV1004").status)
    }

    @Test
    fun theRemainingCountCountsFromThePositionWhetherInTheHeaderOrTheFilters() {
        val viewModel = stackOfAsha("ZLV1004", "ZLV1006")
        await<LoadProfileState> { it.list.size == 3 }
        viewModel.setCurrentPosition(2)
        await<CountChangeState> { it.count == 1 }
        viewModel.setAction(StackInboxViewModel.Actions.OpenFilterAction)
        // Three items at position 2 leave 1, and the filters sheet receives that same count.
        assertEquals(1, await<ShowFiltersAndSort>().inboxCount)
    }

    @Test
    fun acceptsBringTheFirstAcceptPitchThenAnUpgradeCardTwoPlacesOnThatPositionsSkip() {
        // ZLV1004 plus ZLV1006 to ZLV1013 (the format pads 6 to "06") make nine senders, and with
        // the fixture's invitation the list holds ten.
        val senders = listOf("ZLV1004") + (6..13).map { "ZLV10%02d".format(it) }
        val viewModel = stackOfAsha(*senders.toTypedArray())
        val ids = await<LoadProfileState> { it.list.size == 10 }.list.map { (it as ProfileId).id }

        viewModel.checkForPremiumPitch(ids[0], 0, StackInboxViewModel.PitchAction.Accept(ids[0]), false)
        assertEquals(ids[0], await<ShowFirstPremiumPitchBottomSheet>().profile?.id)
        viewModel.checkForPremiumPitch(ids[1], 1, StackInboxViewModel.PitchAction.Accept(ids[1]), false)
        viewModel.checkForPremiumPitch(ids[2], 2, StackInboxViewModel.PitchAction.Decline, false)
        // This is the third accept, which PremiumPitchUseCaseTest shows is due a pitch; the
        // upgrade card lands at index 7, two places past 5, and the list grows to 11.
        viewModel.checkForPremiumPitch(ids[5], 5, StackInboxViewModel.PitchAction.Accept(ids[5]), false)
        val withPitch = await<LoadProfileState> { it.list.size == 11 }.list
        assertEquals(listOf(7), withPitch.indices.filter { withPitch[it] is UpgradePitch })
        assertEquals(3, (withPitch[7] as UpgradePitch).avatarStats.count)

        // The pitch card is not counted: at position 8 the items left are 11 - 8 = 3, but at
        // position 6 the 5 items ahead include the card at index 7, which gives 4.
        viewModel.setCurrentPosition(8)
        await<CountChangeState> { it.count == 3 }
        viewModel.setCurrentPosition(6)
        await<CountChangeState> { it.count == 4 }
    }

    @Test
    fun anEmptyInboxFallsBackToTheFilteredOutInterestsOnlyWhenTheHostAllowsThem() {
        backendRule.backend.interests.single { it.from == "ZLV1002" }.status = "filtered"
        stackOfAsha()
        assertEquals(InboxEmptyNavigationUseCase.Status.NAVIGATE_TO_ACCEPTED, await<EmptyProfileListNow>().status)
        // Cleared so that the awaits below cannot match states the first model emitted.
        states.clear()

        // The inbox is still empty, but this host allows filtered-out profiles, so the model
        // checks them and loads ZLV1002 as a received_filtered_out list instead of navigating.
        stackOfAsha(allowFilteredOut = true)
        await<CheckingFilteredOut>()
        val loaded = await<LoadProfileState> { it.profileType == ProfileTypeConstants.received_filtered_out }
        assertEquals(listOf(ProfileId("ZLV1002")), loaded.list)
    }
}
