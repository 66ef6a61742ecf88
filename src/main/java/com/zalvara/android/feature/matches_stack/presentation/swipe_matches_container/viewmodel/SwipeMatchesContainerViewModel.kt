package com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.profile.detail.ProfileDetailViewModelApi
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.profile.menu.IProfileOption
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney
import livedata.observeOnce
import relationship.RelationshipRepository

/** The swipe stack of my matches: the matches not swiped yet, top first; right connects, left ignores. */
class SwipeMatchesContainerViewModel(
    private val repo: ProfileDetailViewModelApi,
    private val relationships: RelationshipRepository,
    private val options: IProfileOption.UseCase
) : ViewModel() {

    private val swiped = mutableSetOf<String>()
    private val matches = repo.getProfilesLiveData(ProfileTypeConstants.matches)
    private val stack = MediatorLiveData<List<Profile>>().apply { addSource(matches) { show() } }
    val actionResult = MutableLiveData<Resource<ActionResponse>>()

    fun getStack(): LiveData<List<Profile>> = stack

    fun load() = repo.refresh(ProfileTypeConstants.matches, null, emptyMap())

    fun onSwiped(profile: Profile, right: Boolean, eventJourney: EventJourney) =
        act(profile, if (right) ACTIONS.CONNECT else ACTIONS.IGNORE, eventJourney)

    /** The card leaves the stack and [action] goes to the backend (a swipe's, or the card's block). */
    fun act(profile: Profile, action: ACTIONS, eventJourney: EventJourney) {
        swiped += profile.id
        show()
        relationships.performAction(action, profile.id, MetaKey(eventJourney, profile.id), actionResult::setValue)
    }

    /** The reported card leaves the stack and the report, with the misuse screen's [details], goes to the backend. */
    fun report(profile: Profile, details: Map<String, String>, eventJourney: EventJourney) {
        swiped += profile.id
        show()
        options.onProfileMenuOptionClick(IProfileOption.UseCase.ProfileOptionDataHolder(profile.id, "report", details, eventJourney)).observeOnce()
    }

    private fun show() {
        stack.value = matches.value?.data?.data.orEmpty().filter { it.id !in swiped }
    }
}
