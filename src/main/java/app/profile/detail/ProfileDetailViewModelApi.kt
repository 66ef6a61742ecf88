package app.profile.detail

import androidx.lifecycle.LiveData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.chat.RealTimeChatIsMemberFilteredOut
import com.zalvara.android.repo.profile.data.PaginatedList
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.ui.advanced_search.dataLayer.entities.search.AdvanceSearch
import com.zalvara.android.ui.matches.revamp.nearme.NearMeLocality
import com.zalvara.android.ui.profile.detail.data.ChatStatus
import com.zalvara.android.ui.profile.detail.data.ContactDetails
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import items.MatchItem
import items.ProfileDetail
import profile.card.adapter.MiniProfileCardData

/**
 * Interface defining the contract for profile detail view models.
 */
interface ProfileDetailViewModelApi {
    // ========================================
    // CORE PROTOCOL METHODS
    // ========================================

    fun refresh(
        profileType: ProfileTypeConstants,
        search: AdvanceSearch? = null,
        filter: Map<String, Any?> = emptyMap(),
    )

    /** Clear all caches / trackers */
    fun reset()

    // ========================================
    // PROFILE DATA LOADING METHODS
    // ========================================

    /** Load primary data for a profile type */
    fun loadPrimaryData(profileType: ProfileTypeConstants)

    /** Load fallback data for a profile type */
    fun loadFallbackData(profileType: ProfileTypeConstants)

    /** Refresh a section for a profile type */
    fun refreshSection(profileType: ProfileTypeConstants)

    /**
     * Loads more profiles if
     * * there are more pages w.r.t server response
     * * currently there isn't a loading state already running for that pagination/onUpdate
     */
    fun loadPage(profileType: ProfileTypeConstants, preloadCount: Int)

    /** Get profiles data for a profile type */
    fun getProfilesLiveData(profileType: ProfileTypeConstants): LiveData<Resource<PaginatedList<Profile>>>

    // ========================================
    // SEARCH AND FILTERING METHODS
    // ========================================

    /** Search profiles with given criteria */
    fun searchProfiles(
        profileType: ProfileTypeConstants,
        search: AdvanceSearch,
        searchKey: String,
        entryPoint: String,
        screenName: String,
        src: String,
        filter: Map<String, Any?>,
    )

    /** Get profile IDs live data for a profile type */
    fun getProfileIdsLiveData(profileType: ProfileTypeConstants): LiveData<Resource<PaginatedList<String>>>

    // ========================================
    // PROFILE DATA ACCESS METHODS
    // ========================================


    suspend fun getProfileTypes(profileType: ProfileTypeConstants): List<String>

    /** Get a profile by ID */
    fun getProfileLiveData(profileId: String): LiveData<Resource<Profile>>

    /** Get profile flow for a specific profile ID */
    fun getProfileFlow(profileId: String): LiveData<Profile?>

    /** Update filters for a profile type */
    fun updateFilters(profileType: ProfileTypeConstants, filters: Map<String, Any?>)

    /** Set profile types for a profile ID */
    fun setProfileTypes(profileId: String, types: List<ProfileTypeConstants>)

    /** Get match items for a profile type */
    suspend fun getMatchItems(profileType: ProfileTypeConstants, limit: Int): List<MatchItem>

    /** Set the state of most preferred toggle */
    fun setMostPreferredToggleState(isEnabled: Boolean)

    /** Get profile now for a profile ID */
    fun getProfileNow(profileId: String): Profile?

    /** Save search for a profile type */
    fun saveSearch(
        profileType: ProfileTypeConstants,
        saveKey: String,
        source: String,
        searchKey: String,
        search: Map<String, Any?>,
    )

    // ========================================
    // LIVE DATA PROPERTIES
    // ========================================

    /** LiveData for locality names */
    val localityNames: LiveData<List<String>?>

    /** Set visible types */
    fun setVisibleTypes(types: List<ProfileTypeConstants>)


    /**
     * Synchronous check, returning a plain Boolean rather than LiveData, for whether this profile
     * type is enabled.
     */
    fun isTypeEnabled(profileType: ProfileTypeConstants): Boolean

    /**
     * Returns the status value directly instead of through LiveData, unlike most lookups in this
     * interface.
     */
    fun getChatMemberStatus(targetProfileId: String): RealTimeChatIsMemberFilteredOut?

    /**
     * Fire-and-forget: returns nothing, so callers needing the decorated profile must observe it
     * separately.
     */
    fun decorateProfile(profileId: String, decorator: DECORATOR)

    // Sets the ids in the pager which we are paginating upon
    fun setSelectedIds(profileType: ProfileTypeConstants, ids: List<String>, isIdAdjacentToIndex: Boolean)

    /**
     * Yields LiveData of Profile without a Resource wrapper, so observers see no loading or error
     * state.
     */
    fun observeProfile(profileId: String): LiveData<Profile?>

    /**
     * Same signature as the repository's getContactDetails; the Resource wrapper carries loading
     * and error status.
     */
    fun getContactDetails(id: String): LiveData<Resource<ContactDetails>>

    /** LiveData for loaded locality */
    val loadedLocality: LiveData<NearMeLocality>

    /** LiveData for most preferred toggle state */
    val mostPreferredToggleState: LiveData<Boolean>

    /** LiveData for NearMe bucket transition index */
    val nearMeBucketTransitionIndex: LiveData<Int>

    /**
     * Same signature as the repository's getProfileDetails; observers check Resource status before
     * reading the profile.
     */
    fun getProfileDetails(id: String): LiveData<Resource<Profile>>

    /** Get section IDs for a profile type */
    fun getSectionIds(profileType: ProfileTypeConstants): LiveData<List<String>>

    /** Mark profile as viewed */
    fun markProfileViewed(targetProfileId: String)

    // ========================================
    // PROFILE FETCHING METHODS
    // ========================================

    /** Fetch a profile */
    suspend fun fetchProfile(targetProfileId: String): Profile?

    /** Fetch profile with success and error callbacks */
    fun fetchProfileWithCallbacks(
        targetProfileId: String,
        onSuccess: (Profile?) -> Unit,
        onError: () -> Unit,
    )

    /** Observe status for a target profile ID */
    fun observeStatus(targetProfileId: String): LiveData<MiniProfileCardData>

    /** Remove profiles by their IDs */
    fun removeProfiles(profileIds: List<String>)

    /**
     * Scoped to one profile type, unlike clearAll, which clears profiles, pagination and sections
     * for every type.
     */
    fun clearCachedData(profileType: ProfileTypeConstants)

    /** Clear all profiles, pagination, and section cache data */
    fun clearAll()

    /**
     * Takes a single flag with no profile type, so it is not tied to any one list.
     */
    fun setLoading(loading: Boolean)

    /**
     * Returns directly, neither LiveData nor suspend; the Profile inside Resource is nullable, so
     * check it.
     */
    fun getProfileSync(id: String, decorator: DECORATOR): Resource<Profile?>

    /**
     * Carries source and search key alongside the decorator, the same pair saveSearch also takes.
     */
    fun sendAction(id: String, decorator: DECORATOR, source: String, searchKey: String)

    /**
     * isUserInitiator is typed String rather than Boolean, so its accepted values come from the
     * implementation.
     */
    fun updateChatStatus(memberId: String, chatStatus: ChatStatus, isUserInitiator: String)

    /** Get paginated names live data for a profile type */
    fun getPaginatedNames(profileType: ProfileTypeConstants): LiveData<Resource<PaginatedList<String>>>

    /**
     * Suspending batch fetch by ids; getSectionItems also takes ids but returns LiveData instead.
     */
    suspend fun fetchMatchItems(profileIds: List<String>): List<ProfileDetail>

    /**
     * Nullable result, same shape as fetchProfile; callers must handle null.
     */
    suspend fun fetchProfileDetails(profileId: String): Profile?

    /** Select a section for a profile type */
    fun selectSection(profileType: ProfileTypeConstants)

    /** Get all items for a section */
    fun getSectionItems(profileIds: List<String>): LiveData<List<ProfileDetail>>
}
