/*
 * Contract for the matches screen, combining base view, resource, title and listing callbacks.
 * Display commands such as showing matches, the empty state, errors or hiding the loader are
 * called on it, and its LiveData getters expose list state, premium items, similar profiles,
 * near-me locality and loading state for observation.
 */
package com.zalvara.android.ui.matches.revamp

import androidx.lifecycle.LiveData
import app.actions.BaseView
import com.zalvara.android.ui.matches.revamp.data.MatchesListState
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.matches.revamp.nearme.NearMeLocality
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import items.DisplayableItem
import journey.EventJourney
import listing.ListingCallbacks
import app.profile.pager.ResourceConsumer
import app.profile.pager.TitleSource

interface MatchesView : BaseView, ResourceConsumer, TitleSource, ListingCallbacks {
    fun showEmptyState()
    fun loadMatches()

    fun showMatches(newMatches: List<DisplayableItem>)
    fun hideLoader()
    fun showError()
    fun deleteOldProfile()
    fun openProfileDetail(profileType: ProfileTypeConstants, eventJourney: EventJourney)
    fun onRefresh()
    fun onItemDismissed(position: Int)
    fun updateFilters(
        nearByLocations: String,
        religion: String,
        gender: String,
        searchPaused: String
    )
    fun refine()
    fun removeRefine()
    fun saveSearchPreferences(strReligion: String, strAge: String, strHeight: String)

    fun showProfileMessage(errorMessage: String)
    fun refreshMatches()

    /**
     * Both flags default to false, so a plain call loads without forcing a refresh or showing the
     * loader.
     */
    fun loadZalveTiaData(profileId: ProfileId, refresh: Boolean = false, showLoader: Boolean = false)

    fun getListState(): LiveData<MatchesListState>

    fun getMatchItems(): LiveData<List<PremiumItem>>
    fun getSimilarProfiles(): LiveData<List<DisplayableItem>>
    fun getNearMeItems(): LiveData<NearMeLocality>
    fun getLoadingState(): LiveData<Boolean>
}
