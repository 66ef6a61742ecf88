/*
 * Drives a matches screen that first shows an unviewed profile list and, when that list comes back
 * empty, falls back to a viewed list. setProfileTypes must run first: it stores both types and
 * wires the repository's paginated id stream, the tab-count stream and a details lookup into one
 * MediatorLiveData of MatchListState. Unviewed ids go straight into the profile list LiveData as
 * ProfileId items. Viewed ids instead go through profileIdList, whose switchMap loads full profile
 * details and ends in a ViewAllState. Clicks, tracking and scroll paging build their context from
 * the stored types and the selected tab.
 */
package app.matches.more

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvara.android.utils.AppCoroutineDispatchers
import items.DisplayableItem
import app.matches.list.ProfileIdOrder
import app.matches.usecase.ProfileListResult
import app.matches.usecase.ProfileListTabStatusUseCase
import app.profile.detail.PaginationState
import app.profile.detail.ProfileDetailViewModelApi
import items.ProfileDetail
import journeycompat.EventCompat
import journey.EventJourney
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.profile.data.PaginatedList
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.tracking.metadata.TAB
import com.zalvara.android.ui.matches.revamp.TrackingContext
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.tracking.snow_plow.TrueViewTracking
import kotlinx.coroutines.launch

class MoreMatchViewModel(
    private val profileDetailRepo: ProfileDetailViewModelApi,
    private val pagerShouldLoadChecker: PaginationState,
    private val profileListTabStatusUseCase: ProfileListTabStatusUseCase,
    private val rvGatingCarouselBannerHelper: RvGatingCarouselBannerHelper,
    private val eventCompat: EventCompat,
    private val appCoroutineDispatchers: AppCoroutineDispatchers,
) : ViewModel() {

    /**
     * Set only by setProfileTypes; postUnViewedTypeState, trackEvent and onPageScrolled throw
     * UninitializedPropertyAccessException if they run before it.
     */
    private lateinit var unViewedProfileType: ProfileTypeConstants
    /**
     * Null means there is no fallback list, so an empty unviewed result ends in EmptyState and
     * profile clicks post nothing.
     */
    private var viewedProfileType: ProfileTypeConstants? = null

    /**
     * Must be assigned from outside before trackEvent runs, or the lateinit read throws.
     */
    lateinit var trueViewTracking : TrueViewTracking
    private var unViewedResource: LiveData<Resource<PaginatedList<String>>>? = null
    private var viewedResource: LiveData<Resource<PaginatedList<String>>>? = null

    private var unViewedStatus: LiveData<ProfileListResult>? = null
    private var viewedStatus: LiveData<ProfileListResult>? = null
    private var selectedTab: TAB? = null

    /**
     * Total reported by the last successful viewed page and copied into ViewAllState; it stays 0
     * until such a page arrives.
     */
    private var totalItems: Int = 0

    private val tag = "MMVM"

    /**
     * List the UI renders for the unviewed list; the viewed error path also writes its ids here.
     */
    private val profileItems by lazy { MutableLiveData<List<DisplayableItem>>() }

    /**
     * Both status observers only forward non-null results to tabStatus, so either one can
     * watch either tab count.
     */
    private val unViewedObserver = Observer<ProfileListResult> { unViewedStatus -> onUnViewedStatusChanged(unViewedStatus) };

    private val viewedObserver = Observer<ProfileListResult> { viewedStatus -> onViewedStatusChanged(viewedStatus) }

    /**
     * Latest non-null tab count from whichever status stream is currently observed, exposed
     * through getStatusLiveData.
     */
    private val tabStatus by lazy { MutableLiveData<ProfileListResult>() }

    private val profileIdList by lazy { MutableLiveData<List<String>>() }
    /**
     * Each new id list replaces the previous details request, so only the newest list's profiles
     * reach onMatchesLoaded, and only while uiState is observed.
     */
    private val mappedListLiveData: LiveData<List<ProfileDetail>> by lazy {
        Transformations.switchMap(profileIdList) { ids ->
            fetchMatchesLiveData(ids)
        }
    }

    /**
     * Every write uses postValue, so several posts made before the main thread runs collapse into
     * the last one.
     */
    private val uiState = MediatorLiveData<MatchListState>()

    private fun getStatusData(): MutableLiveData<ProfileListResult> = tabStatus

    fun getTag(): String = tag

    fun getUnViewedResource(): LiveData<Resource<PaginatedList<String>>>? {
        return unViewedResource
    }

    private fun getDispatchers(): AppCoroutineDispatchers = appCoroutineDispatchers

    fun getViewedResource(): LiveData<Resource<PaginatedList<String>>>? {
        return viewedResource
    }

    private fun getMatchesLiveData(): LiveData<List<ProfileDetail>> = mappedListLiveData

    private fun getProfileListLiveData() = getProfileListData()

    private fun getRvGatingHelper(): RvGatingCarouselBannerHelper = rvGatingCarouselBannerHelper

    private fun getUnViewedProfileType() = unViewedProfileType

    private fun getProfileIdsLiveData(): MutableLiveData<List<String>> = profileIdList

    /**
     * unViewedProfileType must already be set, because both the tab-count call and the
     * paginated-names call read it.
     */
    private fun observeSources() {
        unViewedStatus = fetchUnViewedStatus()
        // Observed forever rather than through uiState, so it runs without a lifecycle owner until
        // onCleared removes it.
        unViewedStatus?.observeForever(viewedObserver)

        // Kept in a field so loadViewedList can detach it from uiState later.
        unViewedResource = profileDetailRepo.getPaginatedNames(unViewedProfileType)
        unViewedResource?.let { ur ->
            uiState.addSource(ur) { r -> onUnViewedResource(r) }
        }

        // Match details from the list of profile ids
        uiState.addSource(getMatchesLiveData()) { items -> onMatchesLoaded(items) }
    }

    private fun fetchUnViewedStatus() = profileListTabStatusUseCase.observeTabCount(
        unViewedProfileType,
        forceRefresh = true
    )


    /**
     * Fallback when the unviewed list is confirmed empty; it moves tab counting and uiState input
     * to the viewed type, or posts EmptyState when there is no viewed type or the repository
     * returns no resource.
     */
    private fun loadViewedList() {

        var handled = false
        viewedProfileType?.let { type ->
            // Switch the tab status observation from the unviewed list to the viewed one
            unViewedStatus?.removeObserver(viewedObserver)
            viewedStatus = profileListTabStatusUseCase.observeTabCount(
                type,
                3
            )
            // From here tabStatus follows the viewed type's count instead of the unviewed one.
            viewedStatus?.observeForever(unViewedObserver)

            setViewedResource(profileDetailRepo.getPaginatedNames(type))
            // Dropping the unviewed source keeps later unviewed emissions from overriding the
            // viewed states.
            getViewedResource()?.let { vr ->
                getUnViewedResource()?.let { ur -> uiState.removeSource(ur) }
                uiState.addSource(vr) { r -> onViewedResource(type, r) }
                handled = true
            }
        }
        if (!handled) showEmptyState()
    }

    /**
     * Null emissions are ignored; otherwise the pagination checker is updated before the page is
     * processed.
     */
    private fun onViewedResource(
        profileType: ProfileTypeConstants,
        resource: Resource<PaginatedList<String>>?
    ) {
        resource?.let { r ->
            pagerShouldLoadChecker.updateFromResource(r)
            processViewedList(r)
        }
    }


    private fun processUnViewedList(r: Resource<PaginatedList<String>>) {
        // A var because the LOADING branch replaces it with a sorted copy.
        var ids = r.data?.data.orEmpty().map { ProfileId(it) }

        when (r.status) {
            // Only a confirmed empty list falls back: no ids with totalItemsAvailable 0 loads the
            // viewed list, while no ids with a total of 5 takes the else branch and posts an empty
            // list.
            Status.SUCCESS -> if (ids.isEmpty() && r.data?.totalItemsAvailable == 0) {
                loadViewedList()
            } else {
                // Once every page is in, ids pass through the gating helper on the IO dispatcher
                // and the result is posted from the main dispatcher; partial lists are posted
                // unfiltered.
                if (pagerShouldLoadChecker.isCompletelyLoaded) {
                    viewModelScope.launch(getDispatchers().io) {
                        val filteredRes = getRvGatingHelper().filterProfiles(ids, getUnViewedProfileType())
                        viewModelScope.launch(getDispatchers().main) {
                            getProfileListLiveData().postValue(filteredRes)
                        }
                    }
                } else {
                    getProfileListLiveData().postValue(ids)
                }
                // Runs at once, before any IO filtering finishes, so loading can clear before the
                // filtered list appears.
                postLoadingState(false)
            }

            Status.UNSUCCESSFUL,

                Status.ERROR,
                -> {
                // Ids already held stay on screen next to the error message; with none, the screen
                // goes empty.
                if (ids.isNotEmpty()) {
                    getProfileListLiveData().postValue(ids)
                    uiState.postValue(
                        ErrorMessageState(
                            r.errorModel?.header, r.errorModel?.message
                        )
                    )
                } else {
                    showEmptyState(
                    )
                }
            }

            // Ids present during loading are shown in ProfileIdOrder; with none, the loading
            // indicator is turned on instead, and the list is posted in both cases, even when
            // empty.
            Status.LOADING -> {
                if (ids.isNotEmpty()) {
                    ids = ids.sortedWith(ProfileIdOrder)
                } else {
                    postLoadingState(loading = true)
                }
                getProfileListLiveData().postValue(ids);
            }

            else -> {}
        }
    }

    /**
     * Unlike the unviewed path, a successful page posts raw id strings to profileIdList so details
     * are fetched and shown as ViewAllState; an empty result has no further fallback.
     */
    private fun processViewedList(r: Resource<PaginatedList<String>>) {
        val ids = r.data?.data.orEmpty().map { ProfileId(it) }

        when (r.status) {
            Status.SUCCESS -> {
                if (ids.isEmpty() && r.data?.totalItemsAvailable == 0) {
                    showEmptyState()
                } else {
                    // A null totalItemsAvailable is stored as 0.
                    totalItems = (r.data?.totalItemsAvailable ?: 0)
                    getProfileIdsLiveData().postValue(r.data?.data)
                }
            }

            // Mirrors the unviewed error path, so viewed ids also land in the unviewed profile
            // list LiveData.
            Status.UNSUCCESSFUL,
            Status.ERROR -> if (ids.isNotEmpty()) {
                getProfileListLiveData().postValue(ids)
                uiState.postValue(
                    ErrorMessageState(
                        r.errorModel?.header, r.errorModel?.message
                    )
                )
            } else {
                showEmptyState()
            }

            Status.LOADING -> {
                postLoadingState(loading = true)
            }

            else -> {}
        }
    }

    private fun showEmptyState() {
        uiState.postValue(EmptyState)
    }

    private fun postLoadingState(loading: Boolean) {
        uiState.postValue(GlobalBroadcast(showLoading = loading))
    }

    private fun onViewedStatusChanged(viewedStatus: ProfileListResult?) {
        if (viewedStatus != null) getStatusData().postValue(viewedStatus)
    }

    private fun onUnViewedStatusChanged(unViewedStatus: ProfileListResult?) {
        if (unViewedStatus != null) getStatusData().postValue(unViewedStatus)
    }

    /**
     * Last step of the viewed path; null lists are skipped, and the count is whatever the last
     * successful viewed page stored.
     */
    private fun onMatchesLoaded(items: List<ProfileDetail>?) {
        items?.let {
            uiState.postValue(
                ViewAllState(
                    it,
                    "Looks like you have viewed all the matches here, but some of them are definitely worth a second look!",
                    totalItems
                )
            )
        }
    }

    private fun onUnViewedResource(resource: Resource<PaginatedList<String>>?) {
        resource?.let { r ->
            pagerShouldLoadChecker.updateFromResource(r)
            processUnViewedList(r)
        }
    }

    /**
     * Delivers only the first non-null list from the repository source; removing the source
     * afterwards drops any later emissions from it.
     */
    private fun fetchMatchesLiveData(ids: List<String>): LiveData<List<ProfileDetail>> {
        val result = MediatorLiveData<List<ProfileDetail>>()
        val source = profileDetailRepo.getSectionItems(ids)
        result.addSource(source) { list ->
            list?.let {
                result.removeSource(source)
                result.postValue(list)
            }
        }
        return result
    }

    private fun getProfileListData(): MutableLiveData<List<DisplayableItem>> = profileItems

    /**
     * Must be called before any method that reads the profile types, since it starts observing
     * sources right away.
     */
    fun setProfileTypes(unViewedProfileList: ProfileTypeConstants, viewedProfileList: ProfileTypeConstants?) {
        unViewedProfileType = unViewedProfileList
        viewedProfileType = viewedProfileList

        observeSources()
    }

    fun postUnViewedTypeState() {

        uiState.postValue(ProfileTypeState(unViewedProfileType))
    }

    /**
     * Posts nothing when no viewed type was given.
     */
    fun postViewedTypeState() {
        viewedProfileType?.let { vType ->
            uiState.postValue(ProfileTypeState(vType))
        }

    }

    /**
     * Navigation always uses the viewed type, and the journey carries the MORE_MATCHES screen and
     * the tab last passed to setTab.
     */
    fun onProfileClicked(profileId: String) {
        viewedProfileType?.let { vType ->

            val eventJourney = eventCompat.buildJourney(journey = EventJourney(), object : TrackingContext {
                override fun getEventJourney(): EventJourney {
                    return EventJourney()
                }

                override fun getProfileType(): ProfileTypeConstants {
                    return vType
                }

                override fun getScreenID(): SCREEN {
                    return SCREEN.MORE_MATCHES;
                }

                override fun getTabID(): TAB? {
                    return getTabId()
                }
            })

            uiState.postValue(ProfileIdNavigation(profileId, vType, eventJourney));
        }
    }

    fun setTab(tab: TAB) {
        this.selectedTab = tab
    }

    fun setViewedResource(resource: LiveData<Resource<PaginatedList<String>>>?) {
        viewedResource = resource
    }

    fun getProfileList() = getProfileListData()

    fun getUiState(): MediatorLiveData<MatchListState> {
        return uiState
    }

    fun getStatusLiveData(): MutableLiveData<ProfileListResult> {
        return getStatusData()
    }

    /**
     * Builds its context from the unviewed type, unlike onProfileClicked, and requires
     * trueViewTracking to be set.
     */
    fun trackEvent(keyEvent: String, id: String) {
        val eventJourney = eventCompat.buildJourney(journey = EventJourney(), object : TrackingContext {
            override fun getEventJourney(): EventJourney {
                return EventJourney()
            }

            override fun getProfileType(): ProfileTypeConstants {
                return unViewedProfileType
            }

            override fun getScreenID(): SCREEN {
                return SCREEN.MORE_MATCHES;
            }

            override fun getTabID(): TAB? {
                return getTabId()
            }
        })

        trueViewTracking.track(eventJourney, keyEvent, id)
    }

    /**
     * More pages are requested only for the unviewed type, with an empty filter map, and only when
     * the checker reports the threshold is reached.
     */
    fun onPageScrolled(lastVisibleItem: Int) {
        pagerShouldLoadChecker.setLoadMoreThreshold(lastVisibleItem)
        if (pagerShouldLoadChecker.shouldLoadMore())
            profileDetailRepo.updateFilters(unViewedProfileType, emptyMap())
    }

    /**
     * Observers of getUiState receive null here and must handle it.
     */
    fun clearUiState() {
        uiState.postValue(null)
    }

    fun getTabId() = selectedTab

    /**
     * The forever observers have no lifecycle owner, so each is detached here from the stream it
     * was attached to.
     */
    override fun onCleared() {
        unViewedStatus?.removeObserver(viewedObserver)
        viewedStatus?.removeObserver(unViewedObserver)
        super.onCleared()
    }
}
