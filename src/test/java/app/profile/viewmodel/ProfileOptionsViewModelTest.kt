/*
 * Checks the mini-card contract from the component. An rvGated card posts the recent-visitor gate,
 * a masked card posts a reset and a MaskedLayerState sourced from the journey, and of the two
 * actions performed only "upgrade" posts a state. card() builds MiniProfileCardData that differs
 * only in the gating and masking flags, and the last UpdateProfileUiState effect pairs the
 * previous card with the new one.
 */
package app.profile.viewmodel

import app.di3.InjectorHolder
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.PhotoStatus
import journey.EventJourney
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import profile.card.adapter.MiniProfileCardData

@RunWith(RobolectricTestRunner::class)
class ProfileOptionsViewModelTest {

    /**
     * rvGated is the 11th positional argument and masked the 14th; every other field is fixed.
     */
    private fun card(id: String, rvGated: Boolean, masked: Boolean) = MiniProfileCardData(id, "Rohan M", "29 yrs", "", "Pune",
        PhotoStatus.photo_request_sent, "", null, false, false, rvGated, false, true, masked, GenderEnum.MALE, "member_contacted")

    @Test
    fun miniCardGatesRecentVisitorsMasksNewProfilesAndOnlyActsOnUpgrade() {
        val states = mutableListOf<ProfileState?>()
        val commands = mutableListOf<ProfileCommand>()
        val uiEffects = mutableListOf<ProfileUiState>()
        val viewModel = InjectorHolder.injector.profileCardContract().apply {
            eventJourney = EventJourney("inbox", "card", "mini")
            stateLiveData.observeForever { states.add(it) }
            eventLiveData.observeForever { commands.add(it) }
            effects.observeForever { uiEffects.add(it) }
        }
        viewModel.setProfile(card("ZLV1002", rvGated = true, masked = false))
        ShadowLooper.idleMainLooper()
        viewModel.setProfile(card("ZLV1002", rvGated = false, masked = true))
        ShadowLooper.idleMainLooper()
        // "remind" adds no state here; "upgrade" adds ShowProfileUpgradeState.
        viewModel.performAction("remind")
        viewModel.performAction("upgrade")
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(RvGatedLayerState(mapOf("source" to "app_rv_blockedprofile", "profileId" to "ZLV1002")), ClearEffect,
            ResetEffect, MaskedLayerState(mapOf("source" to "inbox")), ShowProfileUpgradeState()), states)
        // Only one PhotoRequestSentCommand(true) arrives across both cards, whose photo status is
        // photo_request_sent.
        assertEquals(listOf<ProfileCommand>(PhotoRequestSentCommand(true)), commands)
        assertEquals(UpdateProfileUiState(card("ZLV1002", true, false), card("ZLV1002", false, true)), uiEffects.last())
    }
}
