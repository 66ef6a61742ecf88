/*
 * Each class is one screen update that the view model posts and StackInboxFragment.render draws.
 * Objects carry no data, while data classes carry what their update needs. render reads the list
 * of LoadProfileState, the count of CountChangeState, and the refine type, status or selection of
 * the empty and refine states.
 */
package com.zalvara.android.ui.inbox.stack

import com.zalvara.android.ui.inbox.received.revamp.sorting.Sort
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import items.DisplayableItem
import profile.card.adapter.MiniProfileCardData

/** What the stack inbox screen shows, as the view model posts it. */
sealed class StackInboxViewState {
    object LoadingState : StackInboxViewState()
    object ShowHeader : StackInboxViewState()
    object HideHeader : StackInboxViewState()
    object ShowShimmer : StackInboxViewState()
    object HideShimmer : StackInboxViewState()
    object ShowStackDemo : StackInboxViewState()
    object ShowExpiryTooltip : StackInboxViewState()
    object ShowTooltipForSwitcher : StackInboxViewState()
    object CheckingFilteredOut : StackInboxViewState()
    object ActionAcceptState : StackInboxViewState()
    object ActionDeclineState : StackInboxViewState()
    /**
     * list is handed to the adapter as the stack's cards; submitting it also hides the empty text.
     */
    data class LoadProfileState(
        val list: List<DisplayableItem>, val totalCount: Int, val message: String, val profileType: ProfileTypeConstants
    ) : StackInboxViewState()
    /**
     * count picks the header's plural form and is also the number formatted into it.
     */
    data class CountChangeState(
        val count: Int, val refineType: StackInboxViewModel.RefineType, val isRefined: Boolean, val isFilterEnabled: Boolean
    ) : StackInboxViewState()
    /**
     * Both refine cases show the hero text of their refine type in place of the stack.
     */
    data class EmptyRefineCase(val refineType: StackInboxViewModel.RefineType) : StackInboxViewState()
    data class ExhaustedRefineCase(val refineType: StackInboxViewModel.RefineType) : StackInboxViewState()
    data class EmptyProfileList(val status: InboxEmptyNavigationUseCase.Status) : StackInboxViewState()
    /**
     * EmptyProfileList only shows the empty text for status. EmptyProfileListNow also opens the
     * sub-tab that status names and then reports the redirect done.
     */
    data class EmptyProfileListNow(val status: InboxEmptyNavigationUseCase.Status) : StackInboxViewState()
    data class ShowFilters(
        val types: List<StackInboxViewModel.RefineType>, val selected: StackInboxViewModel.RefineType
    ) : StackInboxViewState()
    /**
     * When selected is filtered, only the filtered choice is offered; otherwise premium and
     * preferred are offered. sort is carried into the RefineAndSort action.
     */
    data class ShowFiltersAndSort(
        val inboxCount: Int, val filteredOutCount: Int, val selected: StackInboxViewModel.RefineType, val sort: Sort
    ) : StackInboxViewState()
    /**
     * message is handed to onError as it is, null included.
     */
    data class ErrorState(val message: String?) : StackInboxViewState()
    /**
     * A null profile shows no sheet.
     */
    data class ShowFirstPremiumPitchBottomSheet(val profile: MiniProfileCardData?) : StackInboxViewState()
}
