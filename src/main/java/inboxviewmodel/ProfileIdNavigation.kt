/*
 * Loads the inbox listing's lists from the profile repository and publishes them as rows for the
 * screen. setup, or a filter choice, calls list, which drops the old observers, observes each
 * type's LiveData forever and then refreshes; every update lands in pages, and publish rebuilds
 * the rows from all of them, hiding reported members. The adapter calls back through Pager and
 * ReportedProfiles, and one-off messages go out on the shared flow. onViewDestroyed or release
 * must run when the screen ends, since the observers are tied to no lifecycle.
 */
package inboxviewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.tracking.AnalyticsTracker
import com.justadeveloper96.helpers.arch.Status
import com.patelshaadi.android.R
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.profile.menu.IProfileOption
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.repo.profile.data.PaginatedList
import com.zalvara.android.ui.inbox.received.revamp.INBOX_SCREEN
import com.zalvara.android.ui.inbox.received.revamp.sorting.Sort
import com.zalvara.android.ui.inbox.received.revamp.v2.MultiInboxListingFragmentV2
import com.zalvara.android.ui.matches.revamp.data.InboxProfileId
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import inboxfilter.EmptyState
import inboxlisting.InboxHeaderItem
import inboxlisting.InboxListingAdapter
import inboxlisting.InboxQrItem
import inboxlisting.ListingEvent
import inboxlisting.ViewEvent
import inboxlisting.ViewModelAction
import items.DisplayableItem
import journey.EventJourney
import livedata.observeOnce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import profile.detail.ProfileDetailRepo

/**
 * The v1 inbox listing's view model: the members of the listing's lists (or of the filter chosen
 * in their place) read page by page from the backend, with a head row and, on the received tab,
 * the row that switches to the stack.
 */
class ProfileIdNavigation(
    private val application: Application,
    private val repo: ProfileDetailRepo,
    private val tracker: AnalyticsTracker,
    private val options: IProfileOption.UseCase
) : InboxListingAdapter.Pager, InboxListingAdapter.ReportedProfiles {

    /**
     * Holds the latest rows with their combined status; publish sets it from the observers'
     * callbacks.
     */
    private val state = MutableLiveData<ListingEvent>()
    val stateLiveData: LiveData<ListingEvent> get() = state
    /**
     * With no collector an emitted event is lost, since nothing is replayed; while a collector
     * lags, tryEmit fails once 8 events are waiting.
     */
    private val events = MutableSharedFlow<ViewEvent>(extraBufferCapacity = 8)

    /**
     * Set by setup, which must run before anything calls publish or logEvent, since both read
     * these.
     */
    private lateinit var screen: INBOX_SCREEN
    private lateinit var journey: EventJourney
    private var headerMode = MultiInboxListingFragmentV2.InboxListingHeaderMode.enabled
    /** The lists shown: the listing's own, or the filter chosen in their place. */
    var types = emptyList<ProfileTypeConstants>()
        private set
    private var sort: Sort? = null
    /**
     * The latest resource for each observed type, cleared on each list so rows from old types
     * never mix in.
     */
    private val pages = mutableMapOf<ProfileTypeConstants, Resource<PaginatedList<Profile>>>()
    /**
     * Each LiveData with its observer, kept so stopObserving can remove exactly what list added.
     */
    private val sources = mutableListOf<Pair<LiveData<Resource<PaginatedList<Profile>>>, Observer<Resource<PaginatedList<Profile>>>>>()
    /**
     * Kept across list changes, so a reported member stays hidden after a filter switch.
     */
    private val reported = mutableSetOf<String>()
    /**
     * The latest reported id, which each later "report" log event is sent for.
     */
    private var reporting: String? = null

    fun eventFlow(): Flow<ViewEvent> = events

    fun setup(
        profileTypes: List<ProfileTypeConstants>, screen: INBOX_SCREEN, journey: EventJourney,
        headerMode: MultiInboxListingFragmentV2.InboxListingHeaderMode
    ) {
        this.screen = screen
        this.journey = journey
        this.headerMode = headerMode
        list(profileTypes)
    }

    fun dispatch(action: ViewModelAction) = when (action) {
        is ViewModelAction.OpenProfile -> list(listOf(action.filterType))
        is ViewModelAction.RefreshListing -> {
            sort = action.sort
            // The same types reload in place with the new sort; different ones, e.g. received
            // changed to premium, are observed afresh.
            if (action.profileTypes == types) refresh() else list(action.profileTypes)
        }
    }

    /** A tab coming into view loads its lists again, so it shows what was answered elsewhere. */
    fun onVisible() = refresh()

    /**
     * Reloads each shown type with deleted members hidden and, when a sort is chosen, its name,
     * e.g. {filter_hidden_deleted=true, sort=X}.
     */
    fun refresh() = types.forEach { type ->
        repo.refresh(type, null, mapOf("filter_hidden_deleted" to true) + (sort?.let { mapOf("sort" to it.name) } ?: emptyMap()))
    }

    /**
     * Only loaded types with totalItemsAvailable above zero are passed to updateFilters with an
     * empty map; types not yet loaded or with none left are skipped.
     */
    override fun loadNextPage() = pages.filterValues { (it.data?.totalItemsAvailable ?: 0) > 0 }.keys
        .forEach { repo.updateFilters(it, emptyMap()) }

    /** Every page of the listing's lists is in. */
    fun isCompletelyLoaded() = types.all { (pages[it]?.data?.totalItemsAvailable ?: 0) == 0 }

    /** The head row's filter button: the received list's filters to choose from. */
    fun onFiltersClicked(filters: List<EmptyState>) {
        // Uses tryEmit, so the click never suspends; it is dropped when the buffer is full.
        events.tryEmit(ViewEvent.ShowSortOptions(filters))
    }

    /**
     * Only accept, decline, remind and cancel give a message; other actions give null, with no
     * string looked up.
     */
    fun toastMessageFor(response: ActionResponse): String? = when (response.actions) {
        ACTIONS.ACCEPT -> R.string.inbox_listing_accepted
        ACTIONS.DECLINE -> R.string.inbox_listing_declined
        ACTIONS.REMIND -> R.string.inbox_listing_reminded
        ACTIONS.CANCEL -> R.string.inbox_listing_cancelled
        else -> null
    }?.let(application::getString)

    /** A reported member leaves the listing; the report the misuse screen returns is sent for them. */
    fun markProfileReported(profileId: String) {
        // The id is added before publish, so the rebuilt rows, and the adapter's isReported check,
        // drop the member at once.
        reported += profileId
        // Replaces any earlier id; logEvent reports only the latest.
        reporting = profileId
        publish()
    }

    override fun isReported(profileId: String) = profileId in reported

    fun logEvent(event: String, data: Map<String, String>, isInboxStated: Boolean, viewText: String) {
        // Only a "report" event with an id set sends the menu option; the id is kept afterwards,
        // so each later "report" event goes to the same member.
        if (event == "report") reporting?.let {
            // observeOnce starts the LiveData so its work runs, then removes the observer after
            // the first value.
            options.onProfileMenuOptionClick(IProfileOption.UseCase.ProfileOptionDataHolder(it, event, data, journey)).observeOnce()
        }
        // Every event is tracked whatever its name; the journey's keys and event_type override the
        // same keys in data.
        tracker.track(data + journey.asMap() + ("event_type" to event))
    }

    /**
     * The view's end and the model's end both remove the observers; otherwise observeForever keeps
     * them attached.
     */
    fun onViewDestroyed() = stopObserving()

    fun release() = stopObserving()

    private fun stopObserving() {
        sources.forEach { (source, observer) -> source.removeObserver(observer) }
        sources.clear()
    }

    private fun list(profileTypes: List<ProfileTypeConstants>) {
        // Old observers go first, so an update for a previous type can't refill pages.
        stopObserving()
        pages.clear()
        types = profileTypes
        types.forEach { type ->
            val source = repo.getProfilesLiveData(type)
            // Each observer fills its own type's slot and republishes, so any single update
            // rebuilds rows from all types.
            val observer = Observer<Resource<PaginatedList<Profile>>> { pages[type] = it; publish() }
            // observeForever delivers a value the LiveData already holds at once, so publish may
            // run before refresh.
            source.observeForever(observer)
            sources += source to observer
        }
        // Refreshes after observing, so the reload's results reach the observers.
        refresh()
    }

    private fun publish() {
        // Types with no value yet are left out here but count as loading below.
        val loaded = types.mapNotNull { pages[it] }
        // Profiles of every type in list order with reported ids dropped, e.g. 3 received with one
        // reported gives 2.
        val profiles = loaded.flatMap { it.data?.data.orEmpty() }.map { InboxProfileId(it.id) }.filterNot { it.id in reported }
        val filters = if (screen == INBOX_SCREEN.RECEIVED) RECEIVED_FILTERS else emptyList()
        val head = if (headerMode == MultiInboxListingFragmentV2.InboxListingHeaderMode.enabled) listOf(InboxHeaderItem(profiles.size, filters)) else emptyList()
        val qr = if (screen == INBOX_SCREEN.RECEIVED) listOf(InboxQrItem) else emptyList()
        // An empty result shows no rows at all, not even the head or switch row.
        val rows: List<DisplayableItem> = if (profiles.isEmpty()) emptyList() else head + qr + profiles
        // The first resource that is neither successful nor loading is the error.
        val error = loaded.firstOrNull { it.status != Status.SUCCESS && it.status != Status.LOADING }
        val status = when {
            // Loading outranks an error: with one type loading and one failed, the status is
            // LOADING, yet the error's message is carried and ShowError is still emitted.
            loaded.size < types.size || loaded.any { it.status == Status.LOADING } -> Status.LOADING
            error != null -> error.status
            else -> Status.SUCCESS
        }
        state.value = ListingEvent.ResourceLoaded(Resource(status, rows, error?.message))
        // Emitted on every publish while an error stands, e.g. again when a report hides a member.
        if (error != null) events.tryEmit(ViewEvent.ShowError(error.message, application.getString(R.string.inbox_load_failed)))
    }

    companion object {
        /**
         * Offered only on the received screen, in this order, with fixed English labels.
         */
        private val RECEIVED_FILTERS = listOf(
            EmptyState(ProfileTypeConstants.received_inbox, "All Invitations"),
            EmptyState(ProfileTypeConstants.received_premium, "Premium"),
            EmptyState(ProfileTypeConstants.received_filtered_out, "Filtered Out")
        )
    }
}
