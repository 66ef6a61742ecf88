/*
 * Asks the view model to show the first premium pitch bottom sheet for a profile, which may be
 * null.
 */
package com.zalvara.android.ui.inbox.stack

import profile.card.adapter.MiniProfileCardData

internal class CheckForPremiumPitchBlock(private val viewModel: StackInboxViewModel) {

    suspend operator fun invoke(profile: MiniProfileCardData?) {
        viewModel.send(viewModel._state, StackInboxViewState.ShowFirstPremiumPitchBottomSheet(profile))
    }

}
