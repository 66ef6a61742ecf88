/*
 * Drives the recent-matches carousel. On creation it starts a refresh of the my-matches profile
 * list and listens to that list's live data. It turns each emitted resource into a UIState of
 * carousel items plus a loading flag. Every resource also updates the pagination checker, so
 * loadMore asks the repository for more only when the checker allows it. The latest profile list
 * is cached, and openProfile searches it to build chat navigation data that it posts as an event.
 */
package chat.recentmatches

import androidx.lifecycle.viewModelScope
import app.profile.detail.PaginationState
import app.profile.detail.ProfileDetailViewModelApi
import app.request.rules.ByContactStatus
import app.request.rules.RequestRule
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.AppCoroutineDispatchers
import kotlinx.coroutines.launch
import base.BaseViewModel
import privatechat.OpenLegacyPrivateChatNavigationData
import privatechat.OpenPrivateChatRequest

class RecentMyMatchesCarouselViewModel(private val profileDetailRepo: ProfileDetailViewModelApi,
                                       private val appCoroutineDispatchers: AppCoroutineDispatchers,
                                       private val paginationChecker: PaginationState,
                                       private val openLegacyPrivateChatNavigationData: OpenLegacyPrivateChatNavigationData,
                                       makeBlurState: RequestRule) : BaseViewModel<UIState, ChatEvent>() {

    private val profileType = ProfileTypeConstants.buddylist_my_matches

    var profiles: List<Profile>? = null

    init {
        paginationChecker.setPreloadCount(1)
        loadInitial()
        state.addSource(profileDetailRepo.getProfilesLiveData(profileType)) {
            paginationChecker.updateFromResource(it)
            // Cache that openProfile searches. It stays null until a resource arrives, and a
            // resource without data sets it back to null.
            profiles = it.data?.data
            val recentMatchModels = it.data?.data?.map {
                // Each card's blur comes from the request rule, evaluated on the profile's contact
                // status with a factor of 0.5.
                toCarouselItem(it, makeBlurState.evaluate(ByContactStatus(it.contactStatus, 0.5f)))
            } ?: emptyList()
            when (it.status) {
                Status.SUCCESS -> state.postValue(UIState(recentMatchModels, false))
                Status.LOADING -> state.postValue(UIState(recentMatchModels, true))
                // On failure the carousel keeps any items the resource carried, or none, and turns
                // the loading flag off. It then posts the message as an event.
                Status.ERROR, Status.UNSUCCESSFUL -> {
                    state.postValue(UIState(recentMatchModels, false))
                    event.postValue(Message(it.message))
                }
            }
        }
    }

    fun loadInitial() {
        profileDetailRepo.refresh(profileType, null, mapOf())
    }

    fun loadMore() {
        if (paginationChecker.canLoadMore())
            profileDetailRepo.updateFilters(profileType, mapOf())
    }

    fun openProfile(profileId: String) {
        viewModelScope.launch(appCoroutineDispatchers.diskIO) {
            // Runs on the disk IO dispatcher. If profiles is still null or no login matches,
            // nothing is posted.
            val foundProfile = profiles?.find { it.account.memberlogin == profileId }
            if (foundProfile != null) {
                val eventData = openLegacyPrivateChatNavigationData.open(OpenPrivateChatRequest(foundProfile.toChatItem(), "RecentChatsFragment"))
                event.postValue(OpenChatEvent(eventData.params()))
            }
        }
    }
}
