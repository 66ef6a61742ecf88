package com.zalvara.android.ui.matches.revamp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.profile.detail.ProfileDetailViewModelApi
import com.google.gson.Gson
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.profile.menu.IProfileOption
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.repo.profile.data.PaginatedList
import com.zalvara.android.ui.advanced_search.dataLayer.entities.search.AdvanceSearch
import com.zalvara.android.ui.matches.revamp.data.ErrorState
import com.zalvara.android.ui.matches.revamp.data.LoadingState
import com.zalvara.android.ui.matches.revamp.data.MatchesListState
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.matches.revamp.data.ShowMyMatchesNudgeState
import com.zalvara.android.ui.matches.revamp.data.ShowRedirectionNewMatchesToMyMatches
import com.zalvara.android.ui.matches.revamp.data.ShowSwitcherTooltip
import com.zalvara.android.ui.matches.revamp.data.ShowZalveTiaView
import com.zalvara.android.ui.matches.revamp.data.ShowZalveTiaViewWithCustomPositionCard
import com.zalvara.android.ui.matches.revamp.data.SuccessState
import com.zalvara.android.ui.matches.revamp.data.ZalveTiaNotAvailable
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import executors.AppExecutors
import items.DisplayableItem
import journey.EventJourney
import livedata.observeOnce
import profile.detail.PageRepository
import profile.repository.ProfileRepository
import similarprofiles.SimilarProfilesCache
import similarprofiles.SimilarProfilesEntry
import similarrequest.ZalveTiaRequest
import kotlinx.coroutines.launch
import zalvetia.ZalveTiaRepository

/**
 * The matches list of one profile type: its pages from the profile repository (narrowed by the
 * member's refine criteria), the premium carousel of My Matches, paging as the member scrolls, the
 * profiles the member blocked or reported taken out, similar profiles (from [zalveTia]) and the My Matches nudge.
 */
class MatchesViewModel(
    private val repo: ProfileDetailViewModelApi,
    private val profileRepository: ProfileRepository,
    private val prefs: IPreferenceHelper,
    private val preferenceUtil: PreferenceUtil,
    private val similarProfiles: SimilarProfilesCache,
    private val executors: AppExecutors,
    private val zalveTia: ZalveTiaRepository,
    private val options: IProfileOption.UseCase,
    private val pageRepo: PageRepository
) : ViewModel(), MatchesPresenter {

    private lateinit var type: ProfileTypeConstants
    private lateinit var journey: EventJourney
    private val listItems = MutableLiveData<List<DisplayableItem>>()
    private val premiumItems = MutableLiveData<List<PremiumItem>>()
    private val state = MutableLiveData<MatchesListState>()
    private val snackbar = MutableLiveData<String>()
    private var ids: List<String> = emptyList()
    private var remaining = 0
    private val hidden = mutableSetOf<String>()
    private var reported: String? = null
    private var nudgeShown = false
    private var tooltipShown = false
    private var pages: LiveData<Resource<PaginatedList<String>>>? = null
    private var featured: LiveData<Resource<PaginatedList<Profile>>>? = null
    private val pageObserver = Observer<Resource<PaginatedList<String>>> { onPage(it) }
    private val featuredObserver = Observer<Resource<PaginatedList<Profile>>> { page ->
        if (page.status == Status.SUCCESS) premiumItems.value = page.data?.data.orEmpty().map { PremiumItem(it) }
    }

    override fun init(profileType: ProfileTypeConstants, eventJourney: EventJourney) {
        if (pages != null) return
        type = profileType
        journey = eventJourney
        pages = repo.getProfileIdsLiveData(profileType).also { it.observeForever(pageObserver) }
        if (profileType == ProfileTypeConstants.matches) {
            featured = repo.getProfilesLiveData(ProfileTypeConstants.featured).also { it.observeForever(featuredObserver) }
        }
    }

    private fun onPage(page: Resource<PaginatedList<String>>) {
        when (page.status) {
            Status.LOADING -> state.value = LoadingState(true)
            Status.SUCCESS -> {
                ids = page.data?.data.orEmpty()
                remaining = page.data?.totalItemsAvailable ?: 0
                showList()
                state.value = SuccessState(refineCriteria() != null)
            }
            else -> state.value = ErrorState(page.errorModel?.header ?: "", page.errorModel?.message ?: page.message ?: "")
        }
    }

    private fun showList() {
        listItems.value = ids.filter { it !in hidden }.map { ProfileId(it) }
    }

    override fun getListItems(): LiveData<List<DisplayableItem>> = listItems

    override fun getPremiumItems(): LiveData<List<PremiumItem>> = premiumItems

    override fun getState(): LiveData<MatchesListState> = state

    override fun getMyMatchesEnabled(): LiveData<Boolean> = repo.mostPreferredToggleState

    override fun getSnackbarMessage(): LiveData<String> = snackbar

    /** Loads the first page unless it is loaded already. */
    override fun load() {
        if (!pageRepo.isPageLoaded(type, 1)) repo.refresh(type, refineCriteria(), emptyMap())
    }

    /** A row within [PRELOAD] of the end asks for the next page while more remain. */
    override fun loadMore(position: Int) {
        if (remaining > 0 && position >= ids.size - PRELOAD) repo.updateFilters(type, emptyMap())
    }

    override fun refresh() {
        repo.clearCachedData(type)
        load()
    }

    override fun refine() = refresh()

    override fun removeRefine() = preferenceUtil.removePreferences(REFINE + type)

    /** Forgets the loaded pages, so the list loads afresh when it is next shown. */
    override fun deleteOldProfile() = repo.clearCachedData(type)

    private fun refineCriteria(): AdvanceSearch? =
        preferenceUtil.getPreference(REFINE + type)?.let { Gson().fromJson(it, AdvanceSearch::class.java) }

    override fun onActionResult(resource: Resource<*>) {
        val response = resource.data as? ActionResponse
        when {
            resource.status != Status.SUCCESS -> resource.message?.let { snackbar.value = it }
            response?.actions == ACTIONS.BLOCK -> hide(response.profileId)
        }
    }

    override fun onZalveTiaAction(resource: Resource<ActionResponse>, notifyUser: Boolean) {
        val response = resource.data
        if (resource.status == Status.SUCCESS && response?.actions == ACTIONS.CONNECT) {
            loadSimilarProfiles(ProfileId(response.profileId), notifyUser, false)
        } else {
            onActionResult(resource)
        }
    }

    override fun onReportMisuse(profileId: String) {
        reported = profileId
    }

    /** A report the member sent takes the reported profile out of the list and goes to the backend with the misuse screen's [extras]. */
    override fun performAction(action: String, extras: Map<String, String>, notifyUser: Boolean, source: String) {
        if (action == "report") reported?.let {
            hide(it)
            options.onProfileMenuOptionClick(IProfileOption.UseCase.ProfileOptionDataHolder(it, action, extras, journey)).observeOnce()
        }
        reported = null
    }

    private fun hide(profileId: String) {
        hidden += profileId
        showList()
    }

    /** At the end of a list nothing more remains of, New Matches leads on to My Matches. */
    override fun onListEndReached() {
        if (remaining > 0) loadMore(ids.size - 1)
        else if (type == ProfileTypeConstants.recently_joined && ids.isNotEmpty()) state.value = ShowRedirectionNewMatchesToMyMatches
    }

    /** The first scroll back up My Matches points at the way back to the stack. */
    override fun onScrolledUp() {
        if (type == ProfileTypeConstants.matches && !tooltipShown) {
            tooltipShown = true
            state.value = ShowSwitcherTooltip
        }
    }

    /** Once the member has seen [NUDGE_AFTER] profiles, My Matches is offered, once. */
    override fun onItemsSeen(items: List<DisplayableItem>) {
        if (!nudgeShown && items.count { it is ProfileId } >= NUDGE_AFTER) {
            nudgeShown = true
            state.value = ShowMyMatchesNudgeState
        }
    }

    override fun onNudgeDismissed() = executors.networkIO().execute { profileRepository.updateNudgeFlag(prefs.memberId, true) }

    /**
     * The profiles similar to [profileId], their next page from the backend added to those loaded, less
     * those the member blocked or reported; shown under its card, or with the list rebuilt around it for [customPosition].
     */
    override fun loadSimilarProfiles(profileId: ProfileId, notifyUser: Boolean, customPosition: Boolean) {
        state.value = LoadingState(true)
        viewModelScope.launch {
            val page = zalveTia.getZalveTiaDataFromRemote(ZalveTiaRequest(profileId)).first
            val similar = (similarProfiles.get(profileId)?.profiles.orEmpty() + page).distinct().filter { it.id !in hidden }
            similarProfiles.put(SimilarProfilesEntry(profileId, similar, similar.size))
            state.value = when {
                similar.isEmpty() -> ZalveTiaNotAvailable(profileId, notifyUser)
                customPosition -> ShowZalveTiaViewWithCustomPositionCard(profileId)
                else -> ShowZalveTiaView(profileId)
            }
        }
    }

    override fun dismissSimilarLoader() {
        state.value = LoadingState(false)
    }

    override fun onCleared() {
        pages?.removeObserver(pageObserver)
        featured?.removeObserver(featuredObserver)
    }

    private companion object {
        const val PRELOAD = 3
        const val NUDGE_AFTER = 10
        const val REFINE = "refine_"
    }
}
