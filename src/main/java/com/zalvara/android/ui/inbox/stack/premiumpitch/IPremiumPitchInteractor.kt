/*
 * Contract for tracking accept and decline actions in the stack inbox, deciding when a pitch
 * banner fits, and fetching avatars of accepted profiles.
 */
package com.zalvara.android.ui.inbox.stack.premiumpitch

import com.zalvara.android.ui.inbox.stack.StackInboxViewModel

import avatar.AvatarSet

interface IPremiumPitchInteractor {
    fun canInsertPitchBanner(): Boolean
    fun addAction(actionTaken: StackInboxViewModel.PitchAction)
    suspend fun getAvatarOfIndividuallyCachedProfiles(): AvatarSet
    suspend fun init()
    fun isFirstAcceptMade(): Boolean
}
