/*
 * Carries out one stack inbox action, fixed when the block is built, each time invoke runs. Every
 * branch works by changing view model fields and calling view model methods, so the block keeps no
 * state of its own. Paging, refining, filter screens and tooltip progress are all driven from
 * here.
 */
package com.zalvara.android.ui.inbox.stack

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class SetActionBlock(private val action: StackInboxViewModel.Actions, private val viewModel: StackInboxViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        when (action) {
            StackInboxViewModel.Actions.BlockedAction -> {
                // Advances to the next card. For example, at position 9 with totalItemCount 10 the
                // new position is 10, which reaches the end, so the source is switched and
                // loadMore is not tried.
                viewModel.currentStackPosition += 1
                if (viewModel.currentStackPosition >= viewModel.pagerShouldLoadChecker.totalItemCount) {
                    // reached the end of the loaded items
                    viewModel.switchSource()
                    return
                } else if (viewModel.pagerShouldLoadChecker.shouldLoadMore()) {
                    viewModel.loadMore()
                }
            }
            is StackInboxViewModel.Actions.Refine -> {
                // Refining to all is treated as a cancel. When hasFilteredOutRequestOnly is true,
                // the refine request is dropped without any state change.
                if (StackInboxViewModel.RefineType.all == action.type) {
                    viewModel.setAction(StackInboxViewModel.Actions.CancelRefineAction)
                } else if (viewModel.hasFilteredOutRequestOnly()) {
                    // do nothing
                } else viewModel.onRefineAction(action.type)
            }
            StackInboxViewModel.Actions.CancelRefineAction -> {
                // The pending listings are cleared before the defaults are applied, so entries
                // from the refined state are not kept. Then the source restarts and the changed
                // count is posted.
                viewModel.isRefineEnabled = false
                // we need to cancel the refine by resetting the source
                viewModel.listingsPendingToBeLoaded.clear()
                viewModel.applyDefaultListings(viewModel.listingsPendingToBeLoaded)
                viewModel.start()
                viewModel.postCountChanged()
            }
            StackInboxViewModel.Actions.StackDemoFinishedAction -> {
                // Records the demo as seen both in preferences and in the view model before
                // tooltips are tried.
                viewModel.preference.setShouldShowInboxAnimation(false)
                viewModel.mStackDemoChecked = true
                viewModel.attemptToShowTooltips()
            }
            StackInboxViewModel.Actions.OpenFilterAction -> {
                when {
                    // The sorting case decides whether the combined filter-and-sort screen or the
                    // plain filter screen opens.
                    viewModel.inboxSortingCase.isEnabled() -> viewModel.openFiltersAndSort()
                    else -> viewModel.openFilters()
                }
            }
            is StackInboxViewModel.Actions.RefineAndSort -> {
                // The sort is stored before refining. Unlike Refine, hasFilteredOutRequestOnly
                // here leads to a cancel rather than to nothing.
                viewModel.mSort = action.sort
                if (StackInboxViewModel.RefineType.all == action.type || viewModel.hasFilteredOutRequestOnly()) viewModel.setAction(StackInboxViewModel.Actions.CancelRefineAction)
                else viewModel.onRefineAction(action.type)
            }
            StackInboxViewModel.Actions.ShownTooltipForSwitcher -> {
                viewModel.mStackFilterTooltipCheck = true
                // Sets the in-memory check and the stored preference, so the switcher tooltip is
                // marked as shown in both places.
                viewModel.preference.setShouldShowTooltipForSwitcher(false)
            }
            StackInboxViewModel.Actions.ShownTooltipForExpiry -> {
                viewModel.preference.setShouldShowTooltipForExpiryTag(false)
                // Suspends for 800 ms before trying the filter tooltip, so it follows the expiry
                // tooltip rather than appearing with it.
                delay(800)
                viewModel.attemptToShowFilterTooltip()
            }
        }
    }

}
