/*
 * Drives a swipeable pager of profile IDs: IDs passed in are merged with pages loaded through
 * ProfileListViewModel, and the selected position is kept here. Scroll, error and navigation
 * events go out through MediatorLiveData fields. loadProfiles must run first, because it sets
 * currentList, profileType and eventJourney, which most later calls read, and it wires the
 * LiveData sources. Each selection tracks and records the profile view, updates the arrow state
 * and asks PaginationState whether another page is needed. Menu actions pass through
 * profileOptionClickTrigger to the options use case, and its Resource results move the pager on
 * and publish result messages.
 */
package app.profile.pager

import actionmessage.MessageEvent
import actionmessage.RelationshipTipHelper
import addon.DrAddonUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.profile.detail.PaginationState
import app.profile.detail.ProfileDetailViewModelApi
import app.tracking.AnalyticsTracker
import broadcast.GlobalBroadcast
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.profile.menu.IProfileOption
import com.zalvara.android.model.profile.menu.ProfileMenu
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.MembershipTagEnum
import com.zalvara.android.repo.profile.data.PaginatedList
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.data.isNearMe
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.utils.AppCoroutineDispatchers
import journey.EventJourney
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import profile.detail.PageRepository

/**
 * Every LiveData field is lazy, so it is created on first access; _state gains its sources only
 * once observeProfileSources has run.
 */
class ProfilePagerViewModel(
    private val logic: ProfileListViewModel,
    private val checker: PaginationState,
    private val profileOptionsUseCase: IProfileOption.UseCase,
    private val userMembershipTag: MembershipTagEnum,
    private val profileActionMessages: RelationshipTipHelper,
    private val profileRepo: ProfileDetailViewModelApi,
    private val pageRepo: PageRepository,
    private val tracker: AnalyticsTracker,
    private val autoMoveExperiment: ExperimentBucket,
    private val drAddonUsecase: DrAddonUseCase,
    private val appCoroutineDispatchers: AppCoroutineDispatchers,
    private val globalBroadcast: GlobalBroadcast,
    private val preferenceHelper : IPreferenceHelper
) : ViewModel(), ProfileDetailViewModel {

    /**
     * Runs on the main dispatcher. Events that arrive before loadProfiles has set a non-empty
     * currentList are ignored.
     */
    init {
        // Re-record the current profile's view whenever a global broadcast arrives.
        viewModelScope.launch {
            globalBroadcast.events().asSharedFlow().collect {
                // getCurrentProfileId indexes currentList by currentPosition, so the emptiness
                // check keeps an empty list from throwing there.
                if (this@ProfilePagerViewModel::currentList.isInitialized && currentList.isNotEmpty()) {
                    recordProfileView(getCurrentProfileId())
                }
            }
        }
    }

    private val TAG = "ProfilePagerViewModel"


    /**
     * False until the first onProfileSelected; after that, a view is tracked only when the
     * position changes.
     */
    private var viewTracked = false
    /**
     * Merged, de-duplicated IDs shown by the pager; reading it before loadProfiles throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentList: List<String>
    private var currentPosition = 0

    /**
     * When set, the next onProfileListChanged scrolls to targetProfileId and clears this flag.
     */
    private var pendingScroll: Boolean = false
    /**
     * If loadProfiles got no selected ID, this becomes the first ID of the first list received.
     */
    private var targetProfileId: String? = null
    private lateinit var eventJourney: EventJourney
    /**
     * Passed to the repository on every recordProfileView call.
     */
    var decorator = DECORATOR.PROFILE_PAGE


    /**
     * Set once the first selection has recorded views for the selected profile and both of its
     * neighbours.
     */
    private var neighborsFetched = false

    private val currentListLiveData by lazy {
        MutableLiveData<List<String>>()
    }

    override val carouselData: LiveData<List<String>>
        get() = currentListLiveData

    private val currentProfileIdTrigger by lazy {
        MutableLiveData<String>()
    }

    val actionResultTextTrigger by lazy {
        MutableLiveData<String>()
    }
    private val actionResultInfoTrigger  by lazy {
        MutableLiveData<MessageEvent>()
    }


    val profileOptionClickTrigger  by lazy {
        MutableLiveData<IProfileOption.UseCase.ProfileOptionDataHolder>()
    }


    /**
     * Each posted holder swaps in the use case's new LiveData, so only the latest click's result
     * reaches observers.
     */
    val profileOptionResultLiveData  by lazy {
        Transformations.switchMap(profileOptionClickTrigger) {
            profileOptionsUseCase.onProfileMenuOptionClick(it)
        }
    }

    private val _navigationIconState by lazy {
        MutableLiveData<NavigationIconState>()
    }

    override val navigationIconState: LiveData<NavigationIconState>
        get() = _navigationIconState

    /**
     * Lazy, so the list LiveData is requested from logic only when observeProfileSources adds it,
     * which happens after logic.init.
     */
    private val internalProfilesLiveData by lazy { logic.getProfileIdsForSpecifiedType() }

    /**
     * _state observes this, but onProfileMenuChanged discards the menu, so it has no effect on
     * state.
     */
    override val currentProfileIdLiveData by lazy {
        Transformations.switchMap(currentProfileIdTrigger) {
            profileOptionsUseCase.getProfileMenu(it)
        }
    }

    private val _state by lazy {
        MediatorLiveData<ProfileDetailState>()
    }

    override val state: LiveData<ProfileDetailState>
        get() = _state

    private val _navigation by lazy {
        MediatorLiveData<NavigationState>()
    }

    override val navigation: LiveData<NavigationState>
        get() = _navigation

    override fun refreshScreen() {
        // Observers of navigation receive null in place of the last navigation event.
        _navigation.postValue(null)
    }


    private fun postPageEvent(profileId: String) {
        // With 5 profiles, position 2 gives 2 < 4, so ScrollToNextState is posted; at position 4
        // ReturnToProfileDetails is posted.
        if (currentPosition < currentList.size - 1)
            _state.postValue(ScrollToNextState(profileId))
        else _state.postValue(ReturnToProfileDetails(profileId))
    }


    /**
     * Pagination state is updated from every resource, including loading and error, while the list
     * merge runs only when data is present.
     */
    private fun onResourceUpdated(resource: Resource<PaginatedList<String>>?) {
        resource?.let {
            checker.updateFromResource(it)
            it.data?.let { data ->
                onProfileListChanged(data)
            }
        }
    }

    private fun onOptionResultChanged(state1: Resource<*>?) {
        state1?.let {
            when (it.status) {
                Status.LOADING -> {
                    // A LOADING result carries the profile ID as data, so the pager moves on
                    // before the action completes; non-String data throws here.
                    postPageEvent(it.data as String)
                }
                Status.SUCCESS -> {
                    publishActionResult(it.data)
                    _navigation.postValue(OnActionDone(it.data as String))
                }
                Status.ERROR, Status.UNSUCCESSFUL -> {
                    it.errorModel?.let { error ->
                        if (!error.message.isNullOrBlank()) {
                            _state.postValue(
                                ErrorState(
                                    error.header,
                                    error.message!!
                                )
                            )
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Profiles that the add-on use case reports as add-ons are skipped by both view tracking and
     * view recording.
     */
    private fun isEligibleProfile(viewedProfileId: String) = !drAddonUsecase.isAddOn(viewedProfileId)

    fun loadMore() {
        logic.loadMoreProfilesOfType()
    }


    private fun onProfileListChanged(list: PaginatedList<String>) {
        // For example, currentList [a, b] and a page [b, c, d] give [a, b, c, d]; the list never
        // shrinks, so currentPosition stays a valid index.
        val profileIdList = onListChanged(list.data)
        if (targetProfileId == null) {
            pendingScroll = true
            targetProfileId = profileIdList.getOrNull(0)
        }
        currentList = profileIdList
        currentListLiveData.postValue(currentList)
        // Computed before knownListSize is overwritten; the growth from 2 to 4 in the example
        // re-runs selection.
        val listSizeChanged = knownListSize != currentList.size
        knownListSize = currentList.size
        if (pendingScroll) {
            pendingScroll = false
            // A missing target gives -1, so no scroll happens, and because the flag is already
            // cleared, later pages do not retry.
            val index = profileIdList.indexOf(targetProfileId)
            if (index >= 0) {
                _state.postValue(ScrollToItemState(index))
                currentPosition = index
            }
        }
        if (listSizeChanged) {
            // Re-selecting the same position refreshes the arrows and the load-more check for the
            // larger list without tracking a new view.
            onProfileSelected(currentPosition, profileType)
        }
    }

    private lateinit var profileType: ProfileTypeConstants

    /**
     * List size from the last onProfileListChanged; it bounds hasNextPage.
     */
    private var knownListSize = 0

    private fun trackProfileViewed(viewedProfileId:String , index:Int) {
        // Skipped until loadProfiles has set eventJourney.
        if(this::eventJourney.isInitialized && isEligibleProfile(viewedProfileId)) {
            // The journey map is added after the fixed keys, so any key it shares replaces theirs.
            val profileViewedMap = mutableMapOf<String, Any>(
                "profile_id" to viewedProfileId ,
                "position" to index ,
                "event_type" to TrackableEvent.MARK_AS_VIEWED.name ,
            ) + eventJourney.asMap()
            tracker.track(profileViewedMap)
        }
    }

    override fun loadProfiles(
        profileType: ProfileTypeConstants, selectedProfileId: String?,
        profileIds: List<String>?, firstLoad: Boolean,
        eventJourney: EventJourney
    ) {
        // Later calls are ignored, so profile type, journey and initial IDs come only from the
        // first call.
        if (!isInitialized) {
            isInitialized = true
            this.profileType = profileType
            this.eventJourney=eventJourney
            logic.init(profileType)
            if (selectedProfileId != null) {
                pendingScroll = true
                targetProfileId = selectedProfileId
            }
            // IDs passed in are shown before any page loads; null starts from an empty list.
            currentList = profileIds ?: emptyList()
            observeProfileSources(firstLoad)
        }
    }

    private fun observeProfileSources(firstLoad: Boolean) {
        if (currentList.isNotEmpty()) {
            // The initial IDs go through the normal merge as one page, so the first scroll and
            // selection happen immediately.
            onProfileListChanged(PaginatedList(currentList, currentList.size))
        }
        // With firstLoad set, the profile list is neither refreshed nor observed here.
        if (!firstLoad) {
            // A refresh is requested only when page 1 of this type is not already loaded in the
            // page repository.
            if (!(pageRepo.isPageLoaded(profileType, 1))) {
                refreshProfiles()
            }
            _state.addSource(internalProfilesLiveData) {
                onResourceUpdated(it)
            }
        }
        _state.addSource(currentProfileIdLiveData) {
            onProfileMenuChanged(it)
        }

        _state.addSource(profileOptionResultLiveData) {
            onOptionResultChanged(it)
        }
    }

    private fun refreshProfiles() {
        logic.refresh()
    }

    private fun onProfileMenuChanged(menuList: List<ProfileMenu>) {}

    private fun onListChanged(
        allProfiles: List<String>
    ): List<String> {
        // distinct keeps first occurrences, so existing IDs stay in order ahead of newly loaded
        // ones.
        val set = (currentList + allProfiles).distinct()
        return set
    }


    override fun dispatchAction(
        actionType: String,
        args: MutableMap<String, String>?,
        numbersNotificationPrePopUpShown: Boolean,
        viewText: String
    ) {
        // Only these six types are forwarded; any other string does nothing.
        when (actionType) {
            "dont_show_again",
            "shortlist",
            "un_shortlist",
            "report",
            "block",
            "unblock" -> {
                // Uses the current profile, so the list must be non-empty when an action is
                // dispatched.
                val actionData =
                    IProfileOption.UseCase.ProfileOptionDataHolder(
                        getCurrentProfileId(),
                        actionType,
                        args ,
                        eventJourney
                    )
                profileOptionClickTrigger.postValue(actionData)

            }
        }
    }

    private fun isActionAllowed(actionType: ACTIONS): Boolean {
        // False only for a free user in bucket A sending CONNECT; in that case the pager stays on
        // the profile instead of advancing.
        return autoMoveExperiment != ExperimentBucket.A || actionType != ACTIONS.CONNECT || MembershipTagEnum.FREE != userMembershipTag
    }

    private fun publishActionResult(result: Any?) {
        // Both triggers get the same text; the info event also carries the raw result.
        val text = profileActionMessages.formatMessage(result)
        actionResultTextTrigger.postValue(text)
        actionResultInfoTrigger.postValue(MessageEvent(text,result))
    }


    private fun trackEvent(eventName: String, isTrackable: Boolean) {
        // The cache flag is added last as a string; the public trackEvent always passes false.
        val map = mutableMapOf<String, String>(
            "profile_id" to getCurrentProfileId(),
            "event_type" to eventName
        ) + eventJourney.asMap() + mapOf(
            "cache" to isTrackable.toString()
        )
        tracker.track(map)
    }

    private var isInitialized = false
    override fun performAction(actionType: String) {
        // Goes through dispatchAction with no args, so the same six-type filter applies.
        dispatchAction(actionType, null, false, "")
    }

    override fun trackEvent(eventName: String) {
        trackEvent(eventName, false)
    }

    override fun onClose() {

        // Until pagination reports the list completely loaded, closing posts nothing.
        if (checker.isCompletelyLoaded)
            _navigation.postValue(BackNavigation)
    }

    override fun onResource(state: Resource<*>) {
        // Treated as a result that did not come from the cache.
        onResourceUpdated(state, false)
    }

    override fun onResourceUpdated(state: Resource<*>, fromCache: Boolean) {
        when (state.status) {
            Status.SUCCESS -> {
                publishActionResult(state.data)
                // SUCCESS data must be an ActionResponse or the cast throws; non-SUCCESS results
                // are ignored.
                val actions = (state.data as ActionResponse).actions
                if (isActionAllowed(actions)) {
                    // The actions value's text is what postPageEvent receives as its profile ID
                    // argument.
                    postPageEvent(actions.toString())
                }
                _navigation.postValue(OnActionDone(""))
            }
            else -> {}
        }
    }

    // Return the current profile ID based on the current position in the profile list.
    fun getCurrentProfileId(): String {
        // Throws IndexOutOfBoundsException when the list is empty.
        return currentList[currentPosition]
    }

    fun recordProfileView(profileId: String) {
        if (isEligibleProfile(profileId)) {
        // For near-me profile types, the saved near-me latitude and longitude are sent as strings
        // with the action; other types are only decorated.
        if( isNearMe(profileType) ) profileRepo.sendAction(profileId, decorator,
            preferenceHelper.locationCaptureConfig.nearMeBasedLocation.latitude.toString() ,
            preferenceHelper.locationCaptureConfig.nearMeBasedLocation.longitude.toString()
            )
        else
        profileRepo.decorateProfile(profileId, decorator)
    }}

    override fun onProfileSelected(currentPosition: Int, profileType: ProfileTypeConstants) {

        // The comparison uses the stored position, before it is overwritten at the end of this
        // method.
        if( !viewTracked || (currentPosition != this.currentPosition )  )
        {  trackProfileViewed(
            currentList[currentPosition] ,
            index = currentPosition
        )
            viewTracked= true
           }

        if (!neighborsFetched) {
            // First selection: record views for the selected profile and its neighbors.
            recordProfileView(currentList[currentPosition])
            if (currentPosition > 0) recordProfileView(currentList[currentPosition - 1])
            if (currentPosition < currentList.size - 1) recordProfileView(currentList[currentPosition + 1])
            neighborsFetched = true
        } else {
            // For later selections, record the selected profile's view only when the position changes.
            if (this.currentPosition != currentPosition) {
                recordProfileView(currentList[currentPosition])
            }
        }

        // Stored before posting so that getCurrentProfileId reads the new position.
        this.currentPosition = currentPosition
        currentProfileIdTrigger.postValue(getCurrentProfileId())

        val hasPreviousPage = this.currentPosition > 0
        // With knownListSize 5 and position 4, hasPreviousPage is true and hasNextPage is false.
        val hasNextPage = this.currentPosition < knownListSize - 1

        _navigationIconState.postValue(NavigationIconState(hasPreviousPage, hasNextPage))
        checker.setLoadMoreThreshold(currentPosition)
        if (checker.shouldLoadMore()) {
            // startLoading runs before loadMore; the new page comes back through
            // internalProfilesLiveData into onResourceUpdated.
            checker.startLoading()
            loadMore()
        }
    }

    override fun getDetailState(): LiveData<MessageEvent> {
        // Exposes the info trigger only as read-only LiveData.
        return actionResultInfoTrigger
    }

    /**
     * Same LiveData that _state observes for option results.
     */
    override fun getActionResponse(): LiveData<Resource<String>> = profileOptionResultLiveData
}
