/*
 * Declares the stack inbox's contracts. Repo loads paged profile ids and returns accept and
 * decline results as LiveData. Actions is what the fragment drives, and it collects the screen's
 * view states from subscribeToStackViewState. IStackEventListener is the host the view model can
 * hand events to. The data classes carry one answer in and its outcome back, with the member's
 * membership deciding how the answer's message is flagged.
 */
package com.zalvara.android.ui.inbox.stack

import androidx.lifecycle.LiveData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.counts.CountsResult
import com.zalvara.android.repo.profile.data.PaginatedList
import com.zalvara.android.ui.inbox.received.revamp.sorting.Sort
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney
import kotlinx.coroutines.flow.MutableSharedFlow
import profile.card.adapter.MiniProfileCardData

/** The stack inbox's contracts: its repository, the view model's actions and the host's events. */
interface IStackInbox {

    interface Repo {
        fun loadMore(profileTypeConstants: ProfileTypeConstants)
        /**
         * Each page holds profile ids as strings for the given type, fetched with the given sort.
         * profilesFromNotification is passed as a single string.
         */
        fun getProfilesPaginated(
            profileTypeConstants: ProfileTypeConstants, refresh: Boolean, sort: Sort, profilesFromNotification: String
        ): LiveData<Resource<PaginatedList<String>>>
        fun getFilteredOutCount(): CountsResult
        fun getUserMemberShip(): ProfileMembershipType
        fun isCurrentUserPremium(): Boolean
        fun acceptProfile(input: InputsForProfileActionV2): LiveData<Resource<ProfileActionEntity>>
        fun declineProfile(input: InputsForProfileActionV2): LiveData<Resource<ProfileActionEntity>>
    }

    interface Actions {
        fun start()
        fun setProfilesFromNotification(profiles: ArrayList<String>)
        fun isCurrentUserPremium(): Boolean
        fun onAutoRedirectForEmptyStateComplete()
        fun allowFilterOutProfiles(value: Boolean)
        /**
         * Returned as a MutableSharedFlow; the fragment collects it on its view's lifecycle scope
         * and draws each state.
         */
        fun subscribeToStackViewState(): MutableSharedFlow<StackInboxViewState>
        fun acceptProfile(inputsForProfileActionV2: InputsForProfileActionV2)
        fun declineProfile(inputsForProfileActionV2: InputsForProfileActionV2)
        fun getHeaderCount(): Int
        fun setExternalEventListener(externalEvent: IStackEventListener)
    }

    interface IStackEventListener {
        fun showAcceptCelebrationFree(profile: MiniProfileCardData)
    }

    /**
     * payload defaults to empty. QRActionApi sends it as the answer's message, and the fragment's
     * own answers never set it.
     */
    data class InputsForProfileActionV2(val profileId: String, val eventJourney: EventJourney, val payload: String = "")

    /**
     * status is the string QRActionApi was called with, set on the result rather than read from
     * the answer.
     */
    data class ProfileActionEntity(val profileId: String, val status: String)

    /**
     * QRActionApi sets its message flag only for FREE_USER.
     */
    enum class ProfileMembershipType { PREMIUM, FREE_USER }
}
