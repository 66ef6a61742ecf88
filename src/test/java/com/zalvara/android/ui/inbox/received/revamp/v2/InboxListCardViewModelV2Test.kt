package com.zalvara.android.ui.inbox.received.revamp.v2

import app.di3.InjectorHolder
import app.profile.viewmodel.PopupOptionsState
import app.profile.viewmodel.ProfileOptionActionState
import app.profile.viewmodel.ProfileState
import backend.StandInBackend.Interest
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.model.profile.menu.ProfileMenu
import com.zalvara.android.ui.inbox.received.revamp.INBOX_SCREEN
import com.zalvara.android.ui.matches.revamp.data.BannerId
import com.zalvara.android.ui.matches.revamp.data.InboxProfileId
import com.zalvara.android.ui.profile.detail.data.RelationshipActions.EnumExpiringStates
import inboxcard.InboxCardModel
import inboxcard.InboxDetailsModel
import inboxcard.InboxListCardState
import journey.EventJourney
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InboxListCardViewModelV2Test {

    @get:Rule
    val backendRule = StandInBackendRule()

    private lateinit var viewModel: InboxListCardViewModelV2
    /**
     * Filled by the uiState observer. The tests expect exactly one entry after one selection.
     */
    private val states = mutableListOf<InboxCardModel>()
    /**
     * Filled by the events observer in emission order, so last() gives the newest effect.
     */
    private val effects = mutableListOf<ProfileState>()

    @Before
    fun logIn() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        // observeForever needs no lifecycle owner, so both live data streams deliver as soon as
        // values are set.
        viewModel = InjectorHolder.injector.inboxListCardViewModel().apply {
            currentScreen = INBOX_SCREEN.RECEIVED
            eventJourney = EventJourney("inbox", "received")
            uiState.observeForever { it?.let(states::add) }
            eventsLiveData.observeForever { it?.let(effects::add) }
        }
    }

    @Test
    fun aReceivedInvitationsCardShowsTheSenderTheirExpiryAndTheirMenu() {
        // An invitation sent 12 days ago is expected to show as expiring soon with 2 days left.
        backendRule.backend.interests.add(Interest("ZLV1007", "ZLV1001", "pending", sentDaysAgo = 12))
        viewModel.selectProfileOrBanner(InboxProfileId("ZLV1007"))
        awaitMain { states.isNotEmpty() }
        val card = states.single() as InboxListCardState
        assertEquals("Dev K" to "Delhi", card.name to card.location)
        assertEquals(EnumExpiringStates.expiring_soon to 2, card.expiringState to card.expiringDays)
        // The card's options must list decline, report and block in that order, matching the popup
        // entries checked below.
        assertEquals(listOf("decline", "report", "block"), card.options.map { it.action })
        assertEquals(false, card.showNewMessage)

        // onRetryClicked is expected to emit one popup-options event carrying those three menu
        // entries with their titles.
        viewModel.onRetryClicked()
        awaitMain { effects.isNotEmpty() }
        assertEquals(PopupOptionsState(listOf(ProfileMenu("decline", "Decline"), ProfileMenu("report", "Report profile"), ProfileMenu("block", "Block him"))), effects.single())

        // Dispatching block adds further events. The wait runs until the latest one is an action
        // state reporting success.
        viewModel.dispatchAction("block", null, false, "")
        awaitMain { (effects.last() as? ProfileOptionActionState)?.actionState?.status == Status.SUCCESS }
        assertEquals(Status.SUCCESS, (effects.last() as ProfileOptionActionState).actionState.status)
    }

    @Test
    fun aBannerShowsTheAcceptedMembersDetails() {
        // A banner id yields a details model instead of a card state. For ZLV1003, its message
        // field holds the interest status.
        viewModel.selectProfileOrBanner(BannerId("ZLV1003"))
        awaitMain { states.isNotEmpty() }
        val banner = states.single() as InboxDetailsModel
        assertEquals(listOf("ZLV1003", "accepted"), listOf(banner.userId, banner.message))
    }
}
