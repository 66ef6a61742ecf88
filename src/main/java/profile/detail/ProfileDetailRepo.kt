/*
 * Backs the profile list and profile detail screens by fetching profile pages from remote APIs,
 * storing them in local DAOs and exposing LiveData built from the stored rows. Requests for a list
 * go through loadProfilesInternal, which asks canLoad and then hands off to the matches, near-me
 * or search fetchers. Each fetcher marks the section LOADING through updateResource, saves
 * profiles, paginator and count, and then posts the final status without data. Observers such as
 * getProfilesLiveData combine the DAO rows with pageRepo status, and the post*Page helpers hold
 * back an empty success while more items are expected. Blocking work is handed to executor threads
 * and suspend functions switch to ioDispatcher, while the most-preferred state is kept both in
 * prefs and in the shared mostPreferredToggle LiveData.
 */
package profile.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.MediatorLiveData
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.Dao.ErrorLabelMapping
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.preference.memberLogin
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.BaseRepo
import com.zalvara.android.repo.ErrorLabelRepo
import com.zalvara.android.repo.auth.batch.BatchRequests
import com.zalvara.android.repo.chat.RealTimeChatIsMemberFilteredOut
import com.zalvara.android.repo.counts.ProfileListCountRepo
import com.zalvara.android.repo.counts.CountsResult
import com.zalvara.android.repo.profile.data.PaginatedList
import com.zalvara.android.repo.profile.data.PagingData
import com.zalvara.android.repo.profile.data.ProfileType
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.tracking.MostPreferredTracking
import com.zalvara.android.ui.advanced_search.dataLayer.entities.search.AdvanceSearch
import com.zalvara.android.ui.chat.meet_tab.MeetSettings
import com.zalvara.android.ui.chat.meet_tab.MeetsDao
import com.zalvara.android.ui.matches.revamp.data.nearme.LocationNearMeData
import com.zalvara.android.ui.matches.revamp.nearme.NearMeLocality
import com.zalvara.android.ui.on_boarding.OnboardingRepo
import com.zalvara.android.ui.profile.detail.data.ChatStatus
import com.zalvara.android.ui.profile.detail.data.ContactDetails
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.NearMeLocation
import com.zalvara.android.ui.profile.detail.data.Paginator
import com.zalvara.android.ui.profile.detail.data.PhotoStatus
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileListPage
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.data.isNearMe
import com.zalvara.android.ui.profile.detail.data.isRvGated
import com.zalvara.android.ui.profile.detail.data.chat.Chat
import com.zalvara.android.ui.profile.detail.data.chat.dao.ChatDataDao
import com.zalvara.android.ui.profile.detail.data.chat.dao.ChatDataDaoModel
import com.zalvara.android.ui.profile.detail.data.inbox.dao.InboxData
import com.zalvara.android.ui.profile.detail.data.inbox.dao.InboxDataDao
import app.profile.detail.ProfileDetailViewModelApi
import profile.card.adapter.MiniProfileCardData
import profile.repository.ProfileRepository
import com.zalvara.android.repo.auth.batch.IBatchApi
import items.MatchItem
import items.ProfileDetail
import com.zalvara.android.data.dao.ProfileDao
import relationship.cta.ProfileSections
import executors.AppExecutors
import phonebook.PhonebookDao
import app.chat.repository.ChatMessageRepository
import mappers.ChatMessageMapper
import onboarding.OnboardingApi
import bulkinterest.BulkInterestTriggerProvider
import com.zalvara.android.utils.event.LiveEvent
import livedata.LiveDataUtils
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher
import java.util.ArrayList

/**
 * Sits between the view model API and several DAOs and remote APIs. The injected MutableLiveData
 * and LiveEvent instances are written here and observed elsewhere, so a value posted here reaches
 * any screen that holds the same instance. errorLabelRepo goes only to BaseRepo, which provides
 * the getError lookup used in updateResource.
 */
class ProfileDetailRepo(
    private val executors: AppExecutors,
    private val prefs: IPreferenceHelper,
    private val profileDao: ProfileDao,
    private val phonebookDao: PhonebookDao,
    private val pageRepo: PageRepository,
    private val profileTypeDao: ProfileTypeDao,
    private val profileDetailApi: ProfileRepository,
    private val mostPreferredToggle: MutableLiveData<Boolean>,
    private val profileListCountRepo: ProfileListCountRepo,
    private val prefUtil: PreferenceUtil,
    errorLabelRepo: ErrorLabelRepo,
    private val profileInvitationDataDao: InboxDataDao,
    private val chatDataDao: ChatDataDao,
    private val chatMessageRepository: ChatMessageRepository,
    private val mostPreferredTracking: MostPreferredTracking,
    private val imageFetcher: ImageFetcher,
    private val meetsDao: MeetsDao,
    private val onboardingApi: OnboardingApi,
    private val bulkInterestTriggerProvider: BulkInterestTriggerProvider,
    private val batchApi: IBatchApi,
    private val coachMarkToggle: LiveEvent<Boolean>,
    private val isNudgeEnableLiveEvent: LiveEvent<Pair<Boolean, Int>>,
    private val ioDispatcher: CoroutineDispatcher
) : BaseRepo(errorLabelRepo), ProfileDetailViewModelApi {


    // Loaded near‑me locality (if any)
    override val loadedLocality = MutableLiveData<NearMeLocality>()

    // Mirrored bucket transition index for UI usage
    override val nearMeBucketTransitionIndex = MutableLiveData<Int>()

    /**
     * Tag string for this class.
     */
    private val logTag = "ProfileDetailRepo"

    companion object {
        private val lazyInstance = lazy { Any() }
    }


    /**
     * Read from prefs on every access, so after a login change the next call uses the new id;
     * callers that hop threads capture it first, as reset does.
     */
    private val memberLogin: String get() = prefs.getMemberInfo().memberLogin

    /**
     * Turns one combined emission (stored profiles plus the section's status) into a paged
     * Resource; a null pair posts nothing.
     */
    private fun postProfilePage(
        profileType: ProfileTypeConstants,
        result: MediatorLiveData<Resource<PaginatedList<Profile>>>,
        p: Pair<List<Profile>, Resource<Void?>>?
    ) {
        p?.let { (profiles, responseMeta) ->
            val paginatedList =
                PaginatedList(profiles, pageRepo.getRemainingCount(profileType, profiles.size))
            // Holds back only one case: a SUCCESS with an empty list while pageRepo still reports
            // remaining items and the stored count is not zero. A null count also counts as
            // non-zero. Example: SUCCESS, 0 profiles, 5 remaining, count 12 → nothing posted; the
            // same with count 0 → the empty page is posted.
            val shouldPostProfiles =
                !(responseMeta.status == Status.SUCCESS && profiles.isEmpty() && pageRepo.getRemainingCount(
                    profileType,
                    profiles.size
                ) != 0 && profileListCountRepo.getCount(profileType)?.count != 0)
            // When held back, the mediator keeps its last value, so observers still see the
            // previous page instead of a flash of empty content.
            if (shouldPostProfiles) {
                result.postValue(responseMeta.modifyData(paginatedList))
            }
        }
    }

    /**
     * Same flow as postProfilePage, but it emits only the ids from the stored type rows.
     */
    private fun postProfileIdPage(
        profileType: ProfileTypeConstants,
        result: MediatorLiveData<Resource<PaginatedList<String>>>,
        p: Pair<List<ProfileType>, Resource<Void?>>?
    ) {
        // For refined sections only rows flagged refined are kept. Example: 4 rows with 1
        // unrefined → 3 ids, and the remaining count is worked out from 3.
        p?.let { (pList, responseMeta) ->
            val profileList: ArrayList<String> = if (pageRepo.isRefined(profileType)) {
                ArrayList(pList.filter { it.refined }.map { it.profileId })
            } else {
                ArrayList(pList.map { it.profileId })
            }
            val paginatedList = PaginatedList(
                profileList,
                pageRepo.getRemainingCount(profileType, profileList.size)
            )
            // Same rule as in postProfilePage, applied to the filtered id list.
            val shouldPostProfileIds =
                !(responseMeta.status == Status.SUCCESS && profileList.isEmpty() && pageRepo.getRemainingCount(
                    profileType,
                    profileList.size
                ) != 0 && profileListCountRepo.getCount(profileType)?.count != 0)
            if (shouldPostProfileIds) {
                result.postValue(responseMeta.modifyData(paginatedList))
            }
        }
    }

    /**
     * Third form of the same paging rule, for id lists that come straight from the DAO with no row
     * filtering.
     */
    private fun postProfileListPage(
        c: ProfileTypeConstants,
        r: MediatorLiveData<Resource<PaginatedList<String>>>,
        p: Pair<List<String>, Resource<Void?>>?
    ) {
        p?.let { (ids, responseMeta) ->
            val paginatedList = PaginatedList(ids, pageRepo.getRemainingCount(c, ids.size))
            val shouldPostIds =
                !(responseMeta.status == Status.SUCCESS && ids.isEmpty() && pageRepo.getRemainingCount(
                    c,
                    ids.size
                ) != 0 && profileListCountRepo.getCount(c)?.count != 0)
            if (shouldPostIds) {
                r.postValue(responseMeta.modifyData(paginatedList))
            }
        }
    }

    /**
     * Blocking load of the first matches page; it must run off the main thread. Status goes
     * LOADING first, so canLoad rejects other loads of this section until the final status is
     * written.
     */
    private fun loadMatches(
        profileType: ProfileTypeConstants, memberId: String, mostPreferred: Boolean, refresh: Boolean, loadMore: Boolean
    ) {
        // Sets LOADING before the network call, so the combined observers see the loading state
        // right away.
        updateResource(profileType, Resource.loading(null))
        val buddyListResponse = profileDetailApi.getProfileListPage(memberId, mostPreferred, profileType, loadMore)

        buddyListResponse.data?.let { data ->

            val isMostPreferred = data.mostPreferenceSwitch == "Y"
            // The nudge event is posted only when the response carries showMostPpToggleLayer; it
            // is paired with the count from the same response.
            val eligible = data.showMostPpToggleLayer
            val isToggleCountPair = eligible?.let {
                Pair(it, data.mostPpRensatoCount)
            }

            isToggleCountPair?.let {
                isNudgeEnableLiveEvent.postValue(it)
            }

            // Posts only a true value; false or a missing flag leaves the coach mark event alone.
            if (data.isSystemTriggered == true) {
                coachMarkToggle.postValue(data.isSystemTriggered)
            }

            // The pref and toggle LiveData change only when the response carries a switch value.
            // Only the exact string "Y" counts as enabled.
            if (data.mostPreferenceSwitch != null) setMostPreferredEnabled(enabled = isMostPreferred)
            // calledWhileReFetchCached is false, so the section count is always rewritten, from
            // search.count or 0 when that is missing.
            saveProfilePage(
                profileType,
                data.profiles ?: emptyList(),
                refresh,
                false,
                data.paginator,
                data.search?.count
            )
            // Featured profiles in the same response replace the featured section (refresh=true)
            // and mark it successful right away, since no separate load sets its status.
            data.featured?.let { featuredProfiles ->
                saveProfilePage(ProfileTypeConstants.featured, featuredProfiles, true, false, null, null)
                pageRepo.setStatus(ProfileTypeConstants.featured, Resource.success(null))
            }
        }
        // Writes the final status (success or error) after all saves, so observers never see
        // SUCCESS before the rows exist.
        updateResource(profileType, buddyListResponse.passWithoutData())
    }

    /**
     * True only when the stored string equals "true" in any case; a missing preference gives
     * false.
     */
    private fun isMemberNriPlus(): Boolean {
        return prefUtil.getPreference("is_member_nri_plus")?.equals("true", ignoreCase = true) ?: false
    }


    /**
     * Loads the page described by the stored paging data if there is one. Otherwise it loads the
     * first page only when no page of this type has been loaded yet; in every other case it does
     * nothing.
     */
    private fun loadProfilesWithExtras(
        profileType: ProfileTypeConstants, filterArray: Map<String, Any?>,
    ) {
        // Checked first, so a section that already has paging state moves to that page rather than
        // restarting at page one.
        if (pageRepo.hasPagingData(profileType)) {
            val nextPage = pageRepo.getCurrentPagingData(profileType)
            loadProfilesInternal(profileType, p = nextPage, filterArray = filterArray)
        } else {
            if (pageRepo.getLoadedPageCount(profileType) <= 0) {
                loadProfilesInternal(profileType, filterArray = filterArray)
            }
        }
    }

    /**
     * Same decision as loadProfilesWithExtras, but the coordinates are wrapped into
     * LocationNearMeData and passed along with the request.
     */
    private fun loadNearMeProfiles(
        currentLocation: String, latitude: String, longitude: String,
        profileType: ProfileTypeConstants, filterArray: Map<String, Any?>,
    ) {
        val locationNearMeData = LocationNearMeData(currentLocation, latitude, longitude)
        if (pageRepo.hasPagingData(profileType)) {
            val nextPage = pageRepo.getCurrentPagingData(profileType)
            loadProfilesInternal(profileType, p = nextPage, filterArray = filterArray, locationData = locationNearMeData)
        } else {
            if (pageRepo.getLoadedPageCount(profileType) <= 0) {
                loadProfilesInternal(profileType, filterArray = filterArray, locationData = locationNearMeData)
            }
        }
    }

    /**
     * Blocking fetch of one page for search-style sections, including bulk interest, followed by
     * saving the page, featured profiles, gated banner data and the transition index.
     */
    private fun loadNearMePage(
        profileType: ProfileTypeConstants,
        memberLogin: String,
        criteria: PagingData?,
        refresh: Boolean,
        searchCriteria: AdvanceSearch?,
        filterCriteria: Map<String, Any?>,
        calledWhileSearchReset: Boolean

    ) {
        updateResource(profileType, Resource.loading(null))
        // A reset first writes an empty list with refresh=true, which replaces the type's rows
        // with nothing, so old results are gone before new ones arrive.
        if (calledWhileSearchReset) {
            saveProfilesToDb(profileType, emptyList(), true)
        }
        // Bulk interest uses the onboarding API with the trigger from the provider, or
        // weeklyTrigger when the provider returns null; every other type uses the search API.
        val response = if (profileType == ProfileTypeConstants.bulk_interest) {
            val bulkInterestTriggerInfo =
                bulkInterestTriggerProvider.getTriggerType() ?: OnboardingRepo.TriggerType.weeklyTrigger
            onboardingApi.getBulkInterestProfiles(prefs.memberLogin, bulkInterestTriggerInfo, criteria)
        } else {
            profileDetailApi.getSearchProfiles(memberLogin, profileType, criteria, searchCriteria, filterCriteria)
        }

        response.data?.let { data ->
            applyProfileListPage(profileType, data, refresh)
            data.featured?.let { featuredProfiles ->
                saveProfilePage(ProfileTypeConstants.featured, featuredProfiles, true, false, null, null)
                pageRepo.setStatus(ProfileTypeConstants.featured, Resource.success(null))
            }

            // Called even when the response has no search block, which stores a null banner value.
            applyGatedBanner(data)

            // The transition index is posted only when the response carries one; otherwise
            // observers keep the previous value.
            data.nearMeBucketTransitionIndex?.let {
                nearMeBucketTransitionIndex.postValue(it)
            }
        }

        updateResource(profileType, response.passWithoutData())
    }

    /**
     * Blocking fetch for near-me sections. The API call gets no paging value, so it always asks
     * for the first page and always replaces the rows (refresh=true).
     */
    private fun loadNearMeProfilesPage(
        profileType: ProfileTypeConstants,
        memberLogin: String,
        criteria: PagingData?,
        locationNearMeData: LocationNearMeData?
    ) {
        updateResource(profileType, Resource.loading(null))
        // A null criteria (the first-page path) clears the stored rows before the request.
        if (criteria == null) {
            saveProfilesToDb(profileType, emptyList(), true)
        }

        // Always fetch near‑me page
        val response = profileDetailApi.getNearMeProfiles(memberLogin, null, locationNearMeData)

        response.data?.let { data ->
            applyProfileListPage(profileType, data, true)
            applyGatedBanner(data)
            // Save locality name from API
            data.nearMeLocation?.let { setNearMeLocality(it) }

            // Save transition index from API
            data.nearMeBucketTransitionIndex?.let {
                nearMeBucketTransitionIndex.postValue(it)
            }
        }

        updateResource(profileType, response.passWithoutData())
    }

    /**
     * Deletes the cached profile row by id.
     */
    private fun removeProfile(profileId: String) {
        profileDao.deleteProfile(profileId)
    }

    /**
     * recent_chat and buddylist_my_matches prefetch the small image and all other sections the
     * semi-large one. Profiles without a display picture are skipped by mapNotNull.
     */
    private fun cacheProfilePhotos(profiles: List<Profile>, profileTypeConstants: ProfileTypeConstants) {
        if (profileTypeConstants != ProfileTypeConstants.recent_chat && profileTypeConstants != ProfileTypeConstants.buddylist_my_matches)
            imageFetcher.prefetch(profiles.mapNotNull { prof -> prof.photoDetails.displayPicture?.semiLargeImage })
        else
            imageFetcher.prefetch(profiles.mapNotNull { prof -> prof.photoDetails.displayPicture?.smallImage })

    }

    /**
     * Clears the section's pages, marks its end as reached and loads page one again. canLoad still
     * decides whether the load actually runs.
     */
    private fun resetProfileType(profileType: ProfileTypeConstants) {
        pageRepo.resetPages(profileType)
        pageRepo.setEndReached(profileType)
        val nextPage = pageRepo.getPagingData(profileType, 1)
        // The reset flag reaches loadNearMePage only for near-me types; for other types
        // loadProfilesInternal passes false.
        loadProfilesInternal(profileType, p = nextPage, calledWhileSearchReset = true)
    }


    /**
     * Always asks for the first page with refresh=true and loadMore=false.
     */
    private fun loadSearchResults(
        profileType: ProfileTypeConstants, advanceSearch: AdvanceSearch?, filterArray: Map<String, Any?>
    ) {
        loadWithSearchAndExtras(profileType, advanceSearch, filterArray, false)
    }

    /**
     * Resets invalidation and paginator for each type, then loads all of them in one batched
     * request.
     */
    private fun loadProfileTypes(profileType: List<ProfileTypeConstants>) {
        profileType.forEach { profileTypeConstants -> selectSection(profileTypeConstants) }
        loadMultiProfilePages(profileType, true)
    }

    /**
     * Unlike saveSearch, this path includes the locality in the location data.
     */
    private fun loadSearchWithLocation(
        currentLocation: String, latitude: String, longitude: String, locality: String,
        profileType: ProfileTypeConstants, advancedSearch: AdvanceSearch?, filterArray: Map<String, Any?>,
    ) {
        loadNearMeWithSearch(
            profileType, advancedSearch, filterArray, false, LocationNearMeData(
                currentLocation, latitude, longitude, locality
            )
        )
    }

    /**
     * selectSection clears the paginator before loading, and p=null takes the first-page route in
     * loadProfilesInternal.
     */
    private fun loadWithSearchAndExtras(
        profileType: ProfileTypeConstants,
        searchCriteria: AdvanceSearch?,
        filterCriteria: Map<String, Any?>,
        loadMore: Boolean
    ) {
        // Runs before the load so that no paging state from an earlier search is carried into this
        // one.
        selectSection(profileType)
        loadProfilesInternal(
            c = profileType,
            p = null,
            refresh = true,
            search = searchCriteria,
            calledWhileSearchReset = false,
            filterArray = filterCriteria,
            loadMore = loadMore,
            locationData = null
        )
    }

    /**
     * Same as loadWithSearchAndExtras, but it carries location data, which only the first-page
     * near-me branch uses.
     */
    private fun loadNearMeWithSearch(
        profileType: ProfileTypeConstants,
        searchCriteria: AdvanceSearch?,
        filterCriteria: Map<String, Any?>,
        loadMore: Boolean,
        locationData: LocationNearMeData?,
    ) {
        selectSection(profileType)
        // Positional arguments follow loadProfilesInternal's order: type, page, refresh, search,
        // reset flag, filters, loadMore, location.
        loadProfilesInternal(
            profileType, null, true, searchCriteria, false, filterCriteria, loadMore, locationData
        )
    }

    /**
     * Rewrites every stored section list. Astro sections flagged gamified lose both data and
     * astroData, and all other sections are written back unchanged.
     */
    private fun saveSections() {
        val itemSections = profileDao.getProfileSections().map {
            ProfileSections(
                it.profileId,
                it.sections.map { sec ->
                    if (sec.isAstroDataSection() && sec.isGamified)
                        sec.copy(data = null, astroData = null)
                    else
                        sec
                })
        }
        profileDao.updateProfileSections(itemSections)
    }

    /**
     * Stores the enum toString values as the profile's types.
     */
    private fun saveProfileTypes(profileId: String, profileTypes: List<ProfileTypeConstants>) {
        profileTypeDao.updateProfileTypes(
            profileId, profileTypes.map {
                it.toString()
            })
    }

    /**
     * Writes the new count for the type's key on the calling thread.
     */
    private fun updateProfileTypeCount(profileType: ProfileTypeConstants, newCount: Int) {
        profileTypeDao.updateCount(profileType.toString(), newCount)
    }

    /**
     * Reads the pref on a disk thread and posts it, so the toggle LiveData catches up with the
     * stored state.
     */
    private fun fetchMostPreferredToggle() {
        executors.diskIO().execute { mostPreferredToggle.postValue(prefs.isMostPreferredEnabled()) }
    }

    /**
     * Persists first and then posts, so a later fetchMostPreferredToggle reads the same value.
     */
    private fun setMostPreferredEnabled(enabled: Boolean) {
        prefs.setMostPreferredEnabled(enabled)
        mostPreferredToggle.postValue(enabled)
    }

    /**
     * Only profiles with chat data produce rows; the !! holds because of the filter just before
     * it.
     */
    private fun saveChatData(profiles: List<Profile>, refresh: Boolean, profileTypeConstants: ProfileTypeConstants?) {
        val chatData = profiles.filter { profile -> profile.chat != null }.map { profile ->
            ChatDataDaoModel(profile.id, profile.chat!!)
        }
        // A refresh of recent_chat replaces the chat table and refreshes the chat repository for
        // those ids. Any other call, including a null type, inserts.
        if (refresh && ProfileTypeConstants.recent_chat == profileTypeConstants) {
            chatDataDao.refresh(chatData)
            chatMessageRepository.refreshChats(chatData.map { chat -> chat.profileId })
        } else
            chatDataDao.insert(chatData)
    }

    /**
     * Stores whatever banner data the search block carries, null included.
     */
    private fun applyGatedBanner(data: ProfileListPage) {
        prefs.rvGatedBannerData(data.search?.gatedBannerData)
    }

    /**
     * Builds messages only for profiles whose lastMessage maps to a non-null message. The display
     * name comes from chat data, or from the basic name when that is missing.
     */
    private fun saveLastMessages(profiles: List<Profile>) {
        profiles.mapNotNull {
            it.lastMessage?.let { lm ->
                ChatMessageMapper.toChatMessage(lm)?.let { message ->
                    message.copy(
                        displayName = it.chat?.displayNameChat ?: it.basic.displayName
                    )
                }
            }
        }.run {
            // Inserts the list even when it is empty.
            chatMessageRepository.insert(this)
        }
    }

    /**
     * Posts nothing when either the location or its locality is null. The manual flag is a
     * case-insensitive match of the type against "manual".
     */
    private fun setNearMeLocality(location: NearMeLocation?) {
        location?.locality?.let {
            loadedLocality.postValue(
                NearMeLocality(it, ("manual").equals(location.type, true))
            )
        }
    }

    /**
     * Writes the side tables for a batch of profiles; saving the profiles themselves is done
     * separately by the callers.
     */
    private fun saveProfiles(profiles: List<Profile>, refresh: Boolean, profileTypeConstants: ProfileTypeConstants?) {
        saveInvitations(profiles)
        saveChatData(profiles, refresh, profileTypeConstants)
        saveMeetSettings(profiles)
        saveLastMessages(profiles)
    }

    /**
     * Deletes every stored row for the type.
     */
    private fun clearProfileType(profileType: ProfileTypeConstants) {
        profileTypeDao.deleteType(profileType.toString())
    }

    /**
     * Only profiles that have both invitation data and details are stored; the !! relies on that
     * filter.
     */
    private fun saveInvitations(profiles: List<Profile>) {
        val profileInvitationDataList = profiles.filter { profile ->
            profile.invitationData != null && profile.invitationDetails != null
        }.map { profile ->
            InboxData(profile.id, profile.invitationData!!, profile.invitationDetails!!)
        }
        profileInvitationDataDao.insert(profileInvitationDataList)
    }

    /**
     * Saves rows, count and paginator in that order; the count step is skipped when
     * calledWhileReFetchCached is true.
     */
    private fun saveProfilePage(
        profileType: ProfileTypeConstants,
        profiles: List<Profile>,
        refresh: Boolean,
        calledWhileReFetchCached: Boolean,
        paginator: Paginator?,
        searchTotalCount: Int?
    ) {
        saveProfilesToDb(profileType, profiles, refresh)
        updateProfileListCount(profileType, searchTotalCount, calledWhileReFetchCached)
        saveProfilePaginator(paginator, profileType)
    }

    /**
     * Meet settings are stored only for profiles that have both video and audio values.
     */
    private fun saveMeetSettings(profiles: List<Profile>) {
        val meetSettings = profiles.filter { profile ->
            profile.video != null && profile.audio != null
        }.map { profile ->
            MeetSettings(profile.id, profile.video!!, profile.audio!!)
        }

        meetsDao.insertZalvaraMeetStatus(meetSettings)
    }

    /**
     * Blocking fetch of complete profiles for the given ids, which are then inserted into the
     * profile table.
     */
    private fun fetchProfilesByIds(profileIds: List<String>) {
        val response = profileDetailApi.getCompleteProfiles(memberLogin, profileIds)
        response?.data?.let { data ->
            val persistList: ArrayList<Profile> = arrayListOf()
            // The response map keys become the profile ids; entries with a null profile are
            // skipped. A null response or null data writes nothing.
            val responsemap: Map<String, Profile?> = data.data.orEmpty()
            responsemap.forEach { (k, v) ->
                v?.let { persistList.add(it.copy(id = k)) }
            }

            profileDao.insertProfiles(persistList)
        }
    }

    /**
     * Shared save path for list pages from the search, near-me and batched loads.
     */
    private fun applyProfileListPage(
        profileType: ProfileTypeConstants, data: ProfileListPage, refresh: Boolean,
    ) {
        // Save profiles and paginator
        saveProfilesToDb(profileType, data.profiles ?: emptyList(), refresh)
        saveProfilePaginator(data.paginator, profileType)
        val isRefined = pageRepo.isRefined(profileType)
        // Prefers the search count over paginator.totalCount. Example: no search block and
        // totalCount 40 → 40 is stored, but only when the section is not refined, because a
        // refined section skips the count update.
        val searchResultCount = data.search?.count ?: data.paginator?.totalCount
        updateProfileListCount(profileType, searchResultCount, isRefined)
    }

    /**
     * Central entry for list loads. p=null means page one and goes to matches, near-me or the
     * search loader by type. A non-null page goes to loadNearMePage for every type, matches
     * included.
     */
    private fun loadProfilesInternal(
        c: ProfileTypeConstants,
        p: PagingData? = null,
        refresh: Boolean = false,
        search: AdvanceSearch? = null,
        calledWhileSearchReset: Boolean = false,
        filterArray: Map<String, Any?> = emptyMap(),
        loadMore: Boolean = false,
        locationData: LocationNearMeData? = null
    ) {
        val loginId = memberLogin

        // Read for every load but used only by the matches branch.
        val mostPreferred = prefs.isMostPreferredEnabled()
        when (p) {
            null -> {
                // The page-one path clears the invalidated flag only when canLoad allows the load.
                if (canLoad(c, 1)) {
                    pageRepo.setInvalidated(c, false)
                    if (c == ProfileTypeConstants.matches) {
                        loadMatches(c, loginId, mostPreferred, refresh, loadMore)
                    } else if (c.isNearMe()) {
                        loadNearMeProfilesPage(c, loginId, null, locationData)
                    } else {
                        // The reset flag is fixed to false on the page-one path whatever the
                        // caller passed.
                        loadNearMePage(c, loginId, null, refresh, search, filterArray, calledWhileSearchReset = false)
                    }
                }
            }

            else -> {
                // Uses the page number from the paging value, so a page that is already loaded or
                // a section that is loading does nothing.
                if (canLoad(c, p.pageToLoad)) {
                    if (c.isNearMe()) {
                        // Only near-me types pass the reset flag through, which lets
                        // resetProfileType clear their rows before the fetch.
                        loadNearMePage(c, loginId, p, refresh, search, filterArray, calledWhileSearchReset)
                    } else {
                        loadNearMePage(
                            c,
                            loginId,
                            p,
                            refresh,
                            search,
                            filterArray,
                            calledWhileSearchReset = false
                        )
                    }
                }
            }
        }
    }


    /**
     * Loads profiles for multiple profile types in a single API call.
     *
     * @param profileTypes List of profile types to load
     * @param refresh Whether to refresh the data or not
     */
    private fun loadMultiProfilePages(
        profileTypes: List<ProfileTypeConstants>,
        refresh: Boolean
    ) {
        // Captured once, so every type in the batch uses the same login.
        val loginId = memberLogin

        // Filter profile types that can be loaded
        val loadableTypes = profileTypes.filter { canLoad(it, 1) }

        // Each loadable type shows LOADING and has its rows cleared before the request, so canLoad
        // rejects repeats and old rows disappear.
        loadableTypes.forEach { type ->
            updateResource(type, Resource.loading(null))
            saveProfilesToDb(type, emptyList(), true)
        }

        // Make single API call for all profile types
        val response = profileDetailApi.getMultiProfiles(loginId, loadableTypes)
        val data = response.data

        // Process each profile type's response
        data?.apply {
            // Only sections present in the response are saved. A loadable type with no page in the
            // response stays empty after the clear above.
            most_preferred?.let {
                applyProfileListPage(ProfileTypeConstants.most_preferred, it, refresh)
            }
            preferred?.let {
                applyProfileListPage(ProfileTypeConstants.preferred, it, refresh)
            }
            discoveryRecentlyJoinedViewed?.let {
                applyProfileListPage(ProfileTypeConstants.discovery_recently_joined_viewed, it, refresh)
            }
            discoveryRecentlyJoinedUnViewed?.let {
                applyProfileListPage(ProfileTypeConstants.discovery_recently_joined_unviewed, it, refresh)
            }
            discoveryPremiumUnViewed?.let {
                applyProfileListPage(ProfileTypeConstants.discovery_premium_unviewed, it, refresh)
            }
            discoveryPremiumViewed?.let {
                applyProfileListPage(ProfileTypeConstants.discovery_premium_viewed, it, refresh)
            }
            broaderUnViewed?.let {
                applyProfileListPage(ProfileTypeConstants.broader_unviewed, it, refresh)
            }
            broaderViewed?.let {
                applyProfileListPage(ProfileTypeConstants.broader_viewed, it, refresh)
            }
            reverseViewed?.let {
                applyProfileListPage(ProfileTypeConstants.reverse_viewed, it, refresh)
            }
            reverseUnViewed?.let {
                applyProfileListPage(ProfileTypeConstants.reverse_unviewed, it, refresh)
            }
            // The recent visitors page also updates the gated banner data.
            recentVisitorsUnViewed?.let {
                applyProfileListPage(ProfileTypeConstants.recent_visitors, it, refresh)
                applyGatedBanner(it)
            }
            ignoredUnViewed?.let {
                applyProfileListPage(ProfileTypeConstants.ignored, it, refresh)
            }
            blockedUnViewed?.let {
                applyProfileListPage(ProfileTypeConstants.blocked, it, refresh)
            }
            recentlyViewedUnViewed?.let {
                applyProfileListPage(ProfileTypeConstants.recently_viewed, it, refresh)
            }
        }

        // Every loadable type gets the same final status, so one failed call marks them all
        // unsuccessful.
        loadableTypes.forEach { type ->
            updateResource(type, response.passWithoutData())
        }
    }

    /**
     * Writes a page for one type. Ids are first replaced with account.memberlogin, so all later
     * writes and the type rows use that key.
     */
    private fun saveProfilesToDb(profileType: ProfileTypeConstants, profiles: List<Profile>, refresh: Boolean) {
        val persistList = arrayListOf<Profile>()
        profiles.forEach { p ->
            persistList.add(
                p.copy(id = p.account.memberlogin)
            )
        }
        // Phonebook rows are stored only for inbox_phone_book; profiles without phone details are
        // dropped.
        if (profileType == ProfileTypeConstants.inbox_phone_book) {
            phonebookDao.insertPhoneDetails(persistList.mapNotNull {
                it.phoneDetails
            })
        }
        // Order: side tables, profiles, image prefetch and then type rows, so rows that list the
        // section point at profiles that are already stored.
        saveProfiles(persistList, refresh, profileType)
        saveProfileList(persistList)
        cacheProfilePhotos(persistList, profileType)
        // Construct the profile type data to save.
        val profileTypeMapper: List<ProfileType> = persistList.map { persistedProfile ->
            val tempResCanScroll = pageRepo.isRefined(profileType)
            ProfileType(profileType.toString(), persistedProfile.id, tempResCanScroll)
        }
        // With refresh=true and an empty list the type's rows are replaced with nothing, which is
        // how the loaders clear a section.
        saveProfileTypeList(refresh, profileType, profileTypeMapper)
    }

    /**
     * Synchronized on this repo. A load is allowed only when the section is not LOADING and the
     * requested page is not marked loaded.
     */
    @Synchronized
    private fun canLoad(profileType: ProfileTypeConstants, pageToLoad: Int): Boolean {
        val loading = pageRepo.getStatus(profileType) == Status.LOADING
        val loaded = pageRepo.isPageLoaded(profileType, pageToLoad)
        return !loading && !loaded
    }

    /**
     * Posts the profile after makeProfileCardData runs on it; a null profile is posted as null.
     */
    private fun emitProfile(result: MutableLiveData<Profile?>, profileTuple: Profile?) {
        profileTuple?.let {
            val isMemberNriPlus = isMemberNriPlus()
            it.makeProfileCardData(isMemberNriPlus)
        }
        result.postValue(profileTuple)
    }

    /**
     * Inserts the already re-keyed profiles into the profile table.
     */
    private fun saveProfileList(persistList: ArrayList<Profile>) {
        profileDao.insertProfiles(persistList)
    }

    /**
     * Blocking sync call to the profile API for the given login.
     */
    private fun syncMemberData(loginId: String) {
        profileDetailApi.syncMember(loginId)
    }

    /**
     * Builds card data from a stored profile; a null profile posts nothing, so observers keep the
     * last card.
     */
    private fun mapToProfileCard(result: MutableLiveData<MiniProfileCardData>, it: Profile?) {
        it?.let { profile ->
            val details = listOfNotNull(
                profile.briefInfo.age, profile.briefInfo.height, profile.briefInfo.motherTongue
            ).joinToString()
            result.postValue(
                MiniProfileCardData(
                    profile.account.memberlogin,
                    profile.basic.displayName,
                    details,
                    profile.briefInfo.caste ?: "",
                    profile.briefInfo.locationInfo,
                    profile.photoDetails.photoStatus,
                    profile.photoDetails.displayStatus,
                    profile.photoDetails.displayPicture?.mediumImage,
                    profile.relationshipActions.block_connect,
                    profile.relationshipActions.just_joined,
                    profile.profileFlags?.isRvGated() ?: false,
                    profile.relationshipActions.canCommunicate,
                    profile.basic.isMale,
                    profile.other.maskNewProfile,
                    GenderEnum.getEnum(profile.basic.gender),
                    profile.relationshipActions.contactStatus
                )
            )
        }
    }

    /**
     * A missing paginator clears the stored one, so hasPagingData reflects only the latest
     * response.
     */
    private fun saveProfilePaginator(paginator: Paginator?, profileType: ProfileTypeConstants) {
        if (paginator == null) pageRepo.clearPaginator(profileType)
        else
            pageRepo.setPaginator(
                profileType, paginator
            )
    }

    /**
     * Moves the remote update and reload onto the network executor.
     */
    private fun refreshAllProfiles(enabled: Boolean) {
        executors.networkIO().execute {
            refreshMatches(enabled)
        }
    }

    /**
     * Sends the new setting to the server before reloading matches, so the reload asks for results
     * under the new preference.
     */
    private fun refreshMatches(enabled: Boolean) {
        val loginId = memberLogin
        profileDetailApi.setMostPreferred(loginId, enabled)
        loadSearchResults(ProfileTypeConstants.matches, null, emptyMap())
        mostPreferredTracking.trackCountUpdate()
    }

    /**
     * c=true skips both the write and the tracking call; a null count is stored as 0.
     */
    private fun updateProfileListCount(profileType: ProfileTypeConstants, searchResultCount: Int?, c: Boolean) {
        if (!c) {
            profileListCountRepo.setCount(profileType, CountsResult(searchResultCount ?: 0))
            mostPreferredTracking.trackCountUpdate()
        }
    }

    /**
     * Must run off the main thread. It reads the cached profile synchronously to post as loading
     * data, then moves to the main thread to attach the live source.
     */
    private fun loadProfileWithRefresh(
        profiles: MediatorLiveData<Resource<Profile>>, repository: ProfileDetailRepo, profileId: String
    ) {
        try {
            profiles.postValue(
                Resource.loading(
                    repository.profileDao.getProfile(profileId)
                )
            )
            // addSource on a MediatorLiveData has to be called on the main thread, so it goes
            // through the mainThread executor.
            repository.executors.mainThread().execute {
                fetchFromCache(profiles, repository, profileId)
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Persists the profile list according to the request context and refresh flag.
     */
    private fun saveProfileTypeList(
        refresh: Boolean,
        profileType: ProfileTypeConstants,
        profileTypeMapper: List<ProfileType>
    ) {
        if (refresh) {
            profileTypeDao.replaceProfileTypes(profileType.toString(), profileTypeMapper)
        } else {
            if(pageRepo.isRefined(profileType))
                profileTypeDao.insertRefinedProfileTypes(profileTypeMapper)
            else
                profileTypeDao.insertProfileTypes(profileTypeMapper)

        }
    }

    // fetch profile from cache task
    private fun fetchFromCache(
        profiles: MediatorLiveData<Resource<Profile>>, repository: ProfileDetailRepo, profileId: String
    ) {
        // Every emission of the profile row runs completeProfileCallback again, so later writes to
        // the row reach the result.
        profiles.addSource(repository.profileDao.getProfileLiveData(profileId)) { profile ->
            repository.completeProfileCallback(profiles, profile)
        }
    }

    private fun completeProfileCallback(
        result: MutableLiveData<Resource<Profile>>, it: Profile?
    ) {
        // The member's own image is passed on only when their photo status is one of these four;
        // otherwise null is passed.
        val photoStatuses = listOf(
            PhotoStatus.show_photo, PhotoStatus.password, PhotoStatus.when_i_contact, PhotoStatus.only_when_i_contact
        ).map { i -> i.toString() }
        val img = if (photoStatuses.contains(
                prefs.getMemberInfo().photoGraphStatus
            )
        ) prefs.getMemberInfo().imagePath else null
        // makeCompleteProfile runs only on a non-null profile, but success is posted either way,
        // so null arrives as a success with no data.
        it?.let { prof ->
            val isMemberNriPlus = isMemberNriPlus()
            prof.makeCompleteProfile(prefs.getMemberInfo().gender, img, isMemberNriPlus)
        }
        result.postValue(Resource.success(it))
    }

    /**
     * Same steps as completeProfileCallback; it is used by getProfileDetails, which also attaches
     * the profile row as a live source.
     */
    private fun profileDetailsCallback(
        result: MutableLiveData<Resource<Profile>>, it: Profile?
    ) {
        val photoStatuses = listOf(
            PhotoStatus.show_photo, PhotoStatus.password, PhotoStatus.when_i_contact, PhotoStatus.only_when_i_contact
        ).map { i -> i.toString() }
        val img = if (photoStatuses.contains(
                prefs.getMemberInfo().photoGraphStatus
            )
        ) prefs.getMemberInfo().imagePath else null
        it?.let {
            val isMemberNriPlus = isMemberNriPlus()
            it.makeCompleteProfile(prefs.getMemberInfo().gender, img, isMemberNriPlus)
        }

        result.postValue(Resource.success(it))
    }

    /**
     * The DAO read runs on the calling thread. Success or error is delivered on the main thread,
     * and any exception during the read goes to error.
     */
    private fun fetchProfileAsync(
        repo: ProfileDetailRepo, id: String, success: (Profile?) -> Unit, error: () -> Unit
    ) {
        try {
            val result = repo.profileDao.getProfile(id)
            repo.executors.mainThread().execute { success(result) }
        } catch (e: Exception) {
            repo.executors.mainThread().execute { error() }
        }
    }

    /**
     * One-shot read: later changes to the profile are not posted.
     */
    private fun postCachedProfile(
        repo: ProfileDetailRepo, id: String, data: MutableLiveData<Profile?>
    ) {
        data.postValue(repo.profileDao.getProfile(id))
    }

    /** ------ ProfileDetailViewModelApi overrides ------ */

    override fun clearCachedData(type: ProfileTypeConstants) { pageRepo.clear(type) }

    /**
     * Deletes the type's rows on a disk thread; no load is started here.
     */
    override fun loadPrimaryData(type: ProfileTypeConstants) {
        executors.diskIO().execute { clearProfileType(type) }
    }

    /**
     * Clears the invalidated flag and refreshes the toggle LiveData from prefs.
     */
    override fun loadFallbackData(type: ProfileTypeConstants) {
        pageRepo.setInvalidated(type, false)
        fetchMostPreferredToggle()
    }

    /**
     * The toggle read and the reset run on different executors, so their order is not fixed.
     */
    override fun refreshSection(type: ProfileTypeConstants) {
        fetchMostPreferredToggle()
        executors.networkIO().execute { resetProfileType(type) }
    }

    /**
     * Stores the given count on a disk thread.
     */
    override fun loadPage(profileType: ProfileTypeConstants, newCount: Int) {
        executors.diskIO().execute { updateProfileTypeCount(profileType, newCount) }
    }

    /**
     * Each call returns a new mediator built on a fresh combination of type rows and section
     * status.
     */
    override fun getProfilesLiveData(profileType: ProfileTypeConstants): LiveData<Resource<PaginatedList<Profile>>> {
        val result = MediatorLiveData<Resource<PaginatedList<Profile>>>()
        val newSource = LiveDataUtils.combine(
            profileTypeDao.getProfilesForType(profileType.toString()), pageRepo.getStatusLiveData(profileType)
        )

        result.addSource(newSource) { paginatedList ->
            postProfilePage(profileType, result, paginatedList)
        }
        return result
    }

    /**
     * The selected place text goes in as the locality of the location data.
     */
    override fun searchProfiles(
        profileType: ProfileTypeConstants, advancedSearch: AdvanceSearch, currentLocation: String,
        latitude: String, longitude: String, selectedPlaceText: String, extras: Map<String, Any?>,
    ) {
        executors.networkIO().execute {
            loadSearchWithLocation(
                currentLocation, latitude, longitude, selectedPlaceText, profileType, advancedSearch, extras
            )
        }
    }

    /**
     * Same pattern as getProfilesLiveData, but it emits only ids, using the type rows and their
     * refined flags.
     */
    override fun getProfileIdsLiveData(profileType: ProfileTypeConstants): LiveData<Resource<PaginatedList<String>>> {
        val result = MediatorLiveData<Resource<PaginatedList<String>>>()
        val src = LiveDataUtils.combine(
            profileTypeDao.getProfileTypesForType(profileType.toString()), pageRepo.getStatusLiveData(profileType)
        )
        result.addSource(src) { p -> postProfileIdPage(profileType, result, p) }
        return result
    }

    /**
     * Reloads the first page with the given search and extras on a network thread.
     */
    override fun refresh(
        profileType: ProfileTypeConstants, search: AdvanceSearch?, extras: Map<String, Any?>,
    ) {
        executors.networkIO().execute { loadSearchResults(profileType, search, extras) }
    }

    /**
     * Keyed by the enum name, while most other DAO calls here use toString.
     */
    override suspend fun getProfileTypes(type: ProfileTypeConstants): List<String> = profileDao.getProfileIds(type.name)

    /**
     * Returns at once; values arrive once the disk thread posts the cached profile and the live
     * source is attached.
     */
    override fun getProfileLiveData(profileId: String): LiveData<Resource<Profile>> {
        val data = MediatorLiveData<Resource<Profile>>()
        executors.diskIO().execute { loadProfileWithRefresh(data, this, profileId) }
        return data
    }

    /**
     * Re-emits on every change to the profile row, with card data prepared by emitProfile.
     */
    override fun getProfileFlow(profileId: String): LiveData<Profile?> {
        val result = MediatorLiveData<Profile?>()
        val profL = profileDao.getProfileLiveData(profileId)

        result.addSource(profL) { profRaw ->
            emitProfile(result, profRaw)
        }


        return result
    }

    /**
     * Follows the stored paging state; see loadProfilesWithExtras for when this does nothing.
     */
    override fun updateFilters(
        type: ProfileTypeConstants, extras: Map<String, Any?>,
    ) {
        executors.networkIO().execute { loadProfilesWithExtras(type, extras) }
    }

    /**
     * Stores the type list on a disk thread.
     */
    override fun setProfileTypes(profileId: String, type: List<ProfileTypeConstants>) {
        executors.diskIO().execute { saveProfileTypes(profileId, type) }
    }

    /**
     * Runs the DAO query on ioDispatcher.
     */
    override suspend fun getMatchItems(type: ProfileTypeConstants, i: Int): List<MatchItem> {
        return withContext(ioDispatcher) {
            profileTypeDao.getMatchItems(type, i)
        }
    }

    /**
     * Tracks and stores the choice right away; the remote update and the matches reload happen
     * later on a network thread.
     */
    override fun setMostPreferredToggleState(enabled: Boolean) {
        mostPreferredTracking.trackToggle(enabled)
        setMostPreferredEnabled(enabled)
        refreshAllProfiles(enabled)
    }

    /**
     * Blocking DAO read on the caller's thread.
     */
    override fun getProfileNow(profileId: String): Profile? = profileDao.getProfile(profileId)

    /**
     * The location data built here has no locality.
     */
    override fun saveSearch(
        profileType: ProfileTypeConstants, currentLocation: String, latitude: String, longitude: String,
        extras: Map<String, Any?>,
    ) {
        executors.networkIO().execute { loadNearMeProfiles(currentLocation, latitude, longitude, profileType, extras) }
    }

    /**
     * Each access returns the DAO's LiveData for at most 21 featured ids.
     */
    override val localityNames: LiveData<List<String>?> get() =
        profileTypeDao.getLimitedProfileIds(ProfileTypeConstants.featured.toString(), 21)

    /**
     * Batched load for the visible sections on a network thread.
     */
    override fun setVisibleTypes(profileType: List<ProfileTypeConstants>) {
        executors.networkIO().execute { loadProfileTypes(profileType) }
    }

    /**
     * Returns the section's refined flag from pageRepo.
     */
    override fun isTypeEnabled(profileType: ProfileTypeConstants): Boolean = pageRepo.isRefined(profileType)

    /**
     * Blocking batch request with two named parts, profile data and filtered-out status, both for
     * the same login and profile id.
     */
    override fun getChatMemberStatus(profileId: String): RealTimeChatIsMemberFilteredOut? {
        val loginId = memberLogin

        val recentChatResponseData = batchApi.fetchFilteredProfileById(
            loginId, mapOf(
                "profileData" to BatchRequests.RecentChatProfileData(loginId, profileId),
                "isFilteredOutData" to BatchRequests.RecentChatIsFilteredProfileData(loginId, profileId)
            )
        )

        // Only when the profile part is present: the chat object is rebuilt with defaults for
        // missing fields, and the filtered-out flag is taken from the first filtered entry.
        recentChatResponseData.data?.profileData?.data?.get(profileId)?.let {
            val data = it.copy(
                id = profileId,
                chat = Chat(
                    it.chat?.hideMessage ?: false,
                    it.chat?.unreadChatCount ?: 0,
                    it.chat?.unreadMessagesCount ?: 0,
                    it.chat?.unreadVideoCallCount ?: 0,
                    it.chat?.displayNameChat,
                    it.chat?.hideMessageInWindow,
                    recentChatResponseData.data.isFilteredOutData.data[0].receiver_filtered_out
                )
            )
            // Saved with a null type, so chat data is inserted rather than refreshed.
            saveProfiles(listOf(data), false, profileTypeConstants = null)
            profileDao.insertProfile(data)
        }
        // Returns the filtered-out part, or null when the response has no data.
        return recentChatResponseData.data?.isFilteredOutData
    }

    /**
     * Runs getProfileSync on a network thread and drops its result; callers see the change through
     * the profile row.
     */
    override fun decorateProfile(profileId: String, decorator: DECORATOR) {
        executors.networkIO().execute { getProfileSync(profileId, decorator) }
    }

    /**
     * Rows are built without the refined flag. replace rewrites the type's rows, and otherwise the
     * rows are inserted.
     */
    override fun setSelectedIds(profileType: ProfileTypeConstants, profileIds: List<String>, replace: Boolean) {
        val profileTypeMapper =
            profileIds.map {
                ProfileType(profileType.toString(), it)
            }
        if (replace)
            profileTypeDao.replaceProfileTypes(profileType.toString(), profileTypeMapper)
        else
            profileTypeDao.insertProfileTypes(profileTypeMapper)
    }

    /**
     * Blocking fetch of a complete profile with coordinates; a profile in the response is stored
     * under its memberlogin. The response is returned whether or not it succeeded.
     */
    fun decorateProfileWithLocation(
        profileId: String, decorator: DECORATOR, latitude: String, longitude: String
    ): Resource<Profile?> {
        val loginId = memberLogin
        val profileResponse = profileDetailApi.getCompleteProfile(loginId, profileId, decorator, latitude, longitude)
        profileResponse.data?.let { profile ->
            val persistList = arrayListOf<Profile>()
            persistList.add(profile.copy(id = profile.account.memberlogin))
            saveProfiles(persistList, refresh = false, profileTypeConstants = null)
            profileDao.insertProfile(profile.copy(id = profile.account.memberlogin))
        }
        return profileResponse
    }

    /**
     * Runs decorateProfile with the profile page decorator.
     */
    fun openProfilePage(profileId: String) { decorateProfile(profileId, DECORATOR.PROFILE_PAGE) }

    /**
     * One-shot: the result gets the cached profile once and no later updates.
     */
    override fun observeProfile(profileId: String): LiveData<Profile?> {
        val result = MutableLiveData<Profile?>()
        executors.diskIO().execute { postCachedProfile(this, profileId, result) }
        return result
    }

    /**
     * Posts loading before returning, then the API result from a network thread.
     */
    override fun getContactDetails(profileId: String): LiveData<Resource<ContactDetails>> {
        val data = MutableLiveData<Resource<ContactDetails>>()
        data.postValue(Resource.loading(null))
        executors.networkIO().execute { data.postValue(profileDetailApi.getContactDetails(memberLogin, profileId)) }
        return data
    }

    /**
     * Each read of this property posts the stored pref value again before returning the shared
     * LiveData.
     */
    override val mostPreferredToggleState: LiveData<Boolean> get() {
        mostPreferredToggle.postValue(prefs.isMostPreferredEnabled())
        return mostPreferredToggle
    }

    /**
     * Posts loading first; each emission of the profile row then posts success, null included.
     */
    override fun getProfileDetails(profileId: String): LiveData<Resource<Profile>> {
        val data = MediatorLiveData<Resource<Profile>>()
        data.postValue(Resource.loading(null))
        data.addSource(profileDao.getProfileLiveData(profileId)) { p -> profileDetailsCallback(data, p) }
        return data
    }

    /**
     * Direct DAO LiveData of ids for the type, with no status combined.
     */
    override fun getSectionIds(profileType: ProfileTypeConstants): LiveData<List<String>> =
        profileTypeDao.getProfileIdsForType(profileType.toString())

    /**
     * Deletes the cached profile row on a network thread.
     */
    override fun markProfileViewed(id: String) { executors.networkIO().execute { removeProfile(id) } }

    /**
     * Cache first. On a miss it fetches the complete profile, re-keys it by memberlogin and stores
     * it. Returns null when neither source has it.
     */
    override suspend fun fetchProfile(profileId: String): Profile? = withContext(ioDispatcher) {
        profileDao.getProfile(profileId) ?: profileDetailApi.getCompleteProfile(memberLogin, profileId).data?.let {
            it.copy(id = it.account.memberlogin)
        }?.also {
            profileDao.insertProfile(it.copy(id = it.account.memberlogin))
        }
    }

    /**
     * Reads the cached profile on a disk thread; the callbacks run on the main thread.
     */
    override fun fetchProfileWithCallbacks(profileId: String, success: (Profile?) -> Unit, error: () -> Unit) {
        executors.diskIO().execute { fetchProfileAsync(this, profileId, success, error) }
    }

    /**
     * Chains getProfileFlow, so the card is rebuilt whenever the profile row changes.
     */
    override fun observeStatus(profileId: String): LiveData<MiniProfileCardData> {
        val result = MediatorLiveData<MiniProfileCardData>()
        result.addSource(getProfileFlow(profileId)) { profile ->
            mapToProfileCard(result, profile)
        }
        return result
    }

    /**
     * Changes the resource in place before storing it as the section status. Only UNSUCCESSFUL
     * results are touched.
     */
    fun updateResource(profileType: ProfileTypeConstants, resource: Resource<Void?>) {
        pageRepo.setStatus(
            profileType, resource.apply {
                if (status == Status.UNSUCCESSFUL) {
                    // Looks up a label only when the error has a shortcode. Example: no matching
                    // label → the message and header both become null.
                    val errorLabelOverriden: ErrorLabelMapping? =
                        errorModel?.message_shortcode?.let { getError(it) }
                    errorModel = errorModel?.copy(
                        message = errorLabelOverriden?.message, header = errorLabelOverriden?.header
                    )
                }
            }
        )
    }

    /**
     * Fetches complete profiles for the ids on a network thread and stores them; nothing is
     * deleted here.
     */
    override fun removeProfiles(profileIds: List<String>) {
        executors.networkIO().execute { fetchProfilesByIds(profileIds) }
    }

    /**
     * Runs the section rewrite from saveSections on a disk thread.
     */
    override fun clearAll() { executors.diskIO().execute { saveSections() } }

    /**
     * Gives out the shared executors.
     */
    fun getExecutors(): AppExecutors {
        return executors
    }

    /**
     * Stores the flag as the most-preferred pref, then runs a blocking matches reload with
     * loadMore=true on the calling thread.
     */
    override fun setLoading(loading: Boolean) {
        setMostPreferredEnabled(loading)
        loadWithSearchAndExtras(ProfileTypeConstants.matches, null, emptyMap(), true)
    }

    /**
     * Blocking: a profile in the response is saved to the side tables and the profile table under
     * its memberlogin, and the response is returned unchanged.
     */
    override fun getProfileSync(profileId: String, decorator: DECORATOR): Resource<Profile?> {
        val loginId = memberLogin
        val memberProfileResponse = profileDetailApi.getCompleteProfile(loginId, profileId, decorator)

        memberProfileResponse.data?.let { profile ->
            val persistList = arrayListOf<Profile>()
            persistList.add(profile.copy(id = profile.account.memberlogin))
            saveProfiles(persistList, refresh = false, profileTypeConstants = null)
            profileDao.insertProfile(profile.copy(id = profile.account.memberlogin))
        }

        return memberProfileResponse
    }


    /**
     * Runs the photo icon query on ioDispatcher.
     */
    suspend fun fetchPhotoIcons(profileIds: List<String>): List<ProfileDetail> = withContext(ioDispatcher) {
        profileDao.getPhotoIcons(profileIds)
    }

    /**
     * Runs decorateProfileWithLocation on a network thread and drops its result.
     */
    override fun sendAction(profileId: String, decorator: DECORATOR, latitude: String, longitude: String) {
        executors.networkIO().execute { decorateProfileWithLocation(profileId, decorator, latitude, longitude) }
    }

    /**
     * Writes the chat status on the calling thread.
     */
    override fun updateChatStatus(profileId: String, status: ChatStatus, text: String) {
        profileDao.updateChatStatus(profileId, status.toString(), text)
    }

    /**
     * Plain DAO LiveData with no card or detail processing.
     */
    fun getProfileLiveDataDirect(profileId: String): LiveData<Profile?> = profileDao.getProfileLiveData(profileId)

    /**
     * Uses the DAO id list with section status and the same rule for holding back empty pages.
     */
    override fun getPaginatedNames(profileType: ProfileTypeConstants): LiveData<Resource<PaginatedList<String>>> {
        val result = MediatorLiveData<Resource<PaginatedList<String>>>()
        val src = LiveDataUtils.combine(
            profileTypeDao.getProfileIdsForType(profileType.toString()), pageRepo.getStatusLiveData(profileType)
        )
        result.addSource(src) { p -> postProfileListPage(profileType, result, p) }
        return result
    }

    /**
     * Same query as fetchPhotoIcons, run on ioDispatcher.
     */
    override suspend fun fetchMatchItems(profileIds: List<String>): List<ProfileDetail> =
        withContext(ioDispatcher) {
            profileDao.getPhotoIcons(profileIds)
        }

    /**
     * Cache-only read on ioDispatcher; it never calls the network.
     */
    override suspend fun fetchProfileDetails(profileId: String): Profile? = withContext(ioDispatcher) {
        profileDao.getProfile(profileId)
    }

    /**
     * Clears the invalidated flag and drops the stored paginator, so the next load starts without
     * paging state.
     */
    override fun selectSection(profileType: ProfileTypeConstants) {
        pageRepo.setInvalidated(profileType, false)
        pageRepo.clearPaginator(profileType)
    }

    override fun reset() {
        // Reads the login on the calling thread before handing the sync to the disk executor.
        val loginId = memberLogin
        executors.diskIO().execute { syncMemberData(loginId) }
    }

    /**
     * Posts the photo icons once from a disk thread; later changes are not posted.
     */
    override fun getSectionItems(profileIds: List<String>): LiveData<List<ProfileDetail>> {
        val data = MutableLiveData<List<ProfileDetail>>()
        executors.diskIO().execute {
            data.postValue(profileDao.getPhotoIcons(profileIds))
        }
        return data
    }
}
