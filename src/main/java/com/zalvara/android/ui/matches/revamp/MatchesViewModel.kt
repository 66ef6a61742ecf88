package com.zalvara.android.ui.matches.revamp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.profile.detail.ProfileDetailViewModelApi
import com.google.gson.Gson
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.ui.advanced_search.dataLayer.entities.search.AdvanceSearch
import com.zalvara.android.ui.matches.revamp.data.ErrorState
import com.zalvara.android.ui.matches.revamp.data.LoadingState
import com.zalvara.android.ui.matches.revamp.data.MatchesListState
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.matches.revamp.data.ShowFreeItsAMatch
import com.zalvara.android.ui.matches.revamp.data.ShowMyMatchesNudgeState
import com.zalvara.android.ui.matches.revamp.data.ShowRedirectionNewMatchesToMyMatches
import com.zalvara.android.ui.matches.revamp.data.ShowSwitcherTooltip
import com.zalvara.android.ui.matches.revamp.data.ShowZalveTiaView
import com.zalvara.android.ui.matches.revamp.data.ShowZalveTiaViewWithCustomPositionCard
import com.zalvara.android.ui.matches.revamp.data.SuccessState
import com.zalvara.android.ui.matches.revamp.data.ZalveTiaNotAvailable
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import items.DisplayableItem
import itsamatch.ItsAMatchUseCase
import journey.EventJourney
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import profile.detail.PageRepository
import profile.repository.ProfileRepository
import reportmisuse.ReportMisuseData
import reportprofile.ReportProfile
import reportprofile.ReportProfileData
import similarprofiles.SimilarProfilesCache
import similarprofiles.SimilarProfilesEntry
import zalvetia.ZalveTiaApi

/**
 * One list of the matches screen: its profiles page by page from the profile repository, its state, the premium
 * carousel, similar profiles asked for a profile, the My Matches nudge and the reports sent from it.
 */
class MatchesViewModel(
    private val repo: ProfileDetailViewModelApi,
    private val pageRepo: PageRepository,
    private val profileRepository: ProfileRepository,
    private val reportProfile: ReportProfile,
    private val preferenceUtil: PreferenceUtil,
    private val similarProfilesApi: ZalveTiaApi,
    private val similarProfiles: SimilarProfilesCache,
    private val itsAMatch: ItsAMatchUseCase
) : ViewModel() {
    private lateinit var type: ProfileTypeConstants
    private val state = MediatorLiveData<MatchesListState>()
    private val snackbarMessage = MutableLiveData<String>()
    private var listItems: LiveData<List<DisplayableItem>> = MutableLiveData()
    private var premiumItems: LiveData<List<PremiumItem>> = MutableLiveData()
    private var reportedProfileId: String? = null
    private var nudgeAsked = false
    private var redirected = false
    private var tooltipShown = false

    fun init(type: ProfileTypeConstants, journey: EventJourney) {
        this.type = type
        val ids = repo.getProfileIdsLiveData(type)
        state.addSource(ids) { state.value = it.toListState() }
        listItems = ids.map { resource -> resource.data?.data.orEmpty().map { ProfileId(it) } }
        premiumItems = repo.getProfilesLiveData(ProfileTypeConstants.featured).map { resource ->
            resource.data?.data.orEmpty().map { PremiumItem(it) }
        }
    }

    private fun Resource<*>.toListState(): MatchesListState = when (status) {
        Status.LOADING -> LoadingState(true)
        Status.SUCCESS -> SuccessState(criteria() != null)
        else -> ErrorState(errorModel?.header.orEmpty(), errorModel?.message ?: message.orEmpty())
    }

    fun getState(): LiveData<MatchesListState> = state

    fun getListItems(): LiveData<List<DisplayableItem>> = listItems

    fun getPremiumItems(): LiveData<List<PremiumItem>> = premiumItems

    fun getSnackbarMessage(): LiveData<String> = snackbarMessage

    fun getMyMatchesEnabled(): LiveData<Boolean> = repo.mostPreferredToggleState

    /** Loads the first page unless one is loaded already. */
    fun load() {
        if (pageRepo.getLoadedPageCount(type) == 0) refresh()
    }

    fun refresh() = repo.refresh(type, criteria(), emptyMap())

    /** The list loads again under the refine the member just saved. */
    fun refine() = refresh()

    /** The refine the member saved for this list (RefineActivity), if any. */
    private fun criteria(): AdvanceSearch? =
        preferenceUtil.getPreference("refine_${type.name}")?.let { Gson().fromJson(it, AdvanceSearch::class.java) }

    fun removeRefine() = preferenceUtil.removePreferences("refine_${type.name}")

    /** Forgets the pages loaded, so the list loads afresh the next time it is shown. */
    fun deleteOldProfile() = pageRepo.clear(type)

    /** The next page loads once the row at [position] is among the last [PRELOAD] of those loaded. */
    fun loadMore(position: Int) {
        val loaded = listItems.value?.size ?: 0
        if (position >= loaded - PRELOAD && pageRepo.hasPagingData(type)) repo.updateFilters(type, emptyMap())
    }

    /** At the end of New Matches, with nothing more to load, the member is offered My Matches once. */
    fun onListEndReached() {
        if (pageRepo.hasPagingData(type)) return repo.updateFilters(type, emptyMap())
        if (type == ProfileTypeConstants.recently_joined && !redirected && !listItems.value.isNullOrEmpty()) {
            redirected = true
            state.value = ShowRedirectionNewMatchesToMyMatches
        }
    }

    /** Scrolling back up My Matches points the member, once, at the way back to the stack. */
    fun onScrolledUp() {
        if (type != ProfileTypeConstants.matches || tooltipShown) return
        tooltipShown = true
        state.value = ShowSwitcherTooltip
    }

    /** After [NUDGE_AFTER] profiles seen on My Matches, the nudge is shown once, unless the member dismissed it before. */
    fun onItemsSeen(items: List<DisplayableItem>) {
        if (nudgeAsked || items.count { it is ProfileId } < NUDGE_AFTER) return
        nudgeAsked = true
        viewModelScope.launch(Dispatchers.IO) {
            val dismissed = profileRepository.getNudgeDismissed(preferenceUtil.getMemberLogin().orEmpty()).data?.dismissed
            if (dismissed == false) state.postValue(ShowMyMatchesNudgeState)
        }
    }

    fun onNudgeDismissed() {
        viewModelScope.launch(Dispatchers.IO) { profileRepository.updateNudgeFlag(preferenceUtil.getMemberLogin().orEmpty(), true) }
    }

    /** An accepted interest of a free member is celebrated as a match; a failed action is told. */
    fun onActionResult(resource: Resource<*>) {
        val response = resource.data as? ActionResponse
        when {
            resource.status == Status.ERROR -> resource.message?.let { snackbarMessage.value = it }
            resource.status == Status.SUCCESS && response?.actions == ACTIONS.ACCEPT && itsAMatch.isAcceptCelebrationAllowed() ->
                viewModelScope.launch {
                    itsAMatch.fetchAcceptCelebration(response.profileId)?.first?.let { state.value = ShowFreeItsAMatch(it) }
                }
        }
    }

    /** After an action on a profile, its similar profiles are shown under it at its place in the list. */
    fun onZalveTiaAction(resource: Resource<ActionResponse>, notifyUser: Boolean) {
        onActionResult(resource)
        val response = resource.data
        if (resource.status == Status.SUCCESS && response != null) loadSimilarProfiles(ProfileId(response.profileId), notifyUser, true)
    }

    /** Loads the profiles similar to [profileId]; [notifyUser] tells the member when there are none. */
    fun loadSimilarProfiles(profileId: ProfileId, notifyUser: Boolean, customPosition: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val page = similarProfilesApi.fetchSimilarProfiles(profileId.id, null)?.data
            val profiles = page?.profiles.orEmpty().map { ProfileId(it.id) }
            if (profiles.isEmpty()) return@launch state.postValue(ZalveTiaNotAvailable(profileId, notifyUser))
            similarProfiles.put(SimilarProfilesEntry(profileId, profiles, page?.paginator?.totalCount ?: profiles.size))
            state.postValue(if (customPosition) ShowZalveTiaViewWithCustomPositionCard(profileId) else ShowZalveTiaView(profileId))
        }
    }

    /** The loader of the similar profiles goes with the state that answered it: the list shows its result. */
    fun dismissSimilarLoader() {
        state.value = SuccessState(criteria() != null)
    }

    fun onReportMisuse(profileId: String) {
        reportedProfileId = profileId
    }

    /** "report": sends the member's report (the report screen's [extras]) about the profile they reported. */
    fun performAction(action: String, extras: Map<String, String>, isActionEventRequired: Boolean, viewText: String) {
        val profileId = reportedProfileId ?: return
        if (action != "report") return
        viewModelScope.launch(Dispatchers.IO) {
            reportProfile(ReportProfileData(profileId, extras["category"].orEmpty(), extras["message"].orEmpty(), type.name,
                ReportMisuseData(profileId, type.name)))
        }
    }

    private companion object {
        const val PRELOAD = 5
        const val NUDGE_AFTER = 10
    }
}
