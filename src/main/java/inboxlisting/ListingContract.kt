package inboxlisting

import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.inbox.received.revamp.sorting.Sort
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import inboxfilter.EmptyState
import items.DisplayableItem

/** What the inbox listing shows: its rows as loaded so far. */
sealed class ListingEvent {
    data class ResourceLoaded(val resource: Resource<List<DisplayableItem>>) : ListingEvent()
}

/** One-off things the inbox listing's view model asks its screen to do. */
sealed class ViewEvent {
    data class ShowError(val message: String?, val title: String?) : ViewEvent()
    data class ShowSortOptions(val options: List<EmptyState>) : ViewEvent()
    data class ShowPayment(val data: Map<String, String?>?) : ViewEvent()
    data class ShowPhotoPicker(val type: String) : ViewEvent()
}

/** What the inbox listing's screen asks its view model to do. */
sealed class ViewModelAction {
    /** Lists [filterType] in place of the listing's own lists. */
    data class OpenProfile(val filterType: ProfileTypeConstants) : ViewModelAction()
    data class RefreshListing(val profileTypes: List<ProfileTypeConstants>, val sort: Sort?) : ViewModelAction()
}

/** The listing's head row: how many members it lists and, where the list can be filtered, its filters. */
data class InboxHeaderItem(val count: Int, val filters: List<EmptyState>) : DisplayableItem

/** The received listing's row that switches to the stack of cards. */
object InboxQrItem : DisplayableItem
