/*
 * Declares what the matches list screen and its logic exchange. The screen calls init with a
 * profile type and journey, then observes the LiveData getters for items, premium cards, list
 * state, the toggle and snackbar text. It passes paging, refine, scroll and card-action events to
 * the other methods. MatchesViewModel implements it, and its init does nothing once pages are
 * already observed.
 */
package com.zalvara.android.ui.matches.revamp

import androidx.lifecycle.LiveData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.ui.matches.revamp.data.MatchesListState
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import items.DisplayableItem
import journey.EventJourney

/** What the matches list asks of the logic behind it. */
interface MatchesPresenter {
    fun init(profileType: ProfileTypeConstants, eventJourney: EventJourney)
    fun getListItems(): LiveData<List<DisplayableItem>>
    fun getPremiumItems(): LiveData<List<PremiumItem>>
    fun getState(): LiveData<MatchesListState>
    fun getMyMatchesEnabled(): LiveData<Boolean>
    fun getSnackbarMessage(): LiveData<String>
    fun load()
    fun loadMore(position: Int)
    fun refresh()
    fun refine()
    fun removeRefine()
    fun deleteOldProfile()
    /** The result of an action on a card: a relationship action's response, or a profile option's message. */
    fun onActionResult(resource: Resource<*>)
    /**
     * In MatchesViewModel a successful CONNECT loads similar profiles for that profile, and any
     * other result goes on to onActionResult.
     */
    fun onZalveTiaAction(resource: Resource<ActionResponse>, notifyUser: Boolean)
    fun onReportMisuse(profileId: String)
    fun performAction(action: String, extras: Map<String, String>, notifyUser: Boolean, source: String)
    fun onListEndReached()
    fun onScrolledUp()
    fun onItemsSeen(items: List<DisplayableItem>)
    fun loadSimilarProfiles(profileId: ProfileId, notifyUser: Boolean, customPosition: Boolean)
    fun dismissSimilarLoader()
    fun onNudgeDismissed()
}
