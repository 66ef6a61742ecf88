/*
 * The contract a profile card exposes to its view: the view pushes a profile or clears state, and
 * it observes commands, states and UI effects through LiveData.
 */
package app.profile.viewmodel

import androidx.lifecycle.LiveData
import app.actions.BaseView
import journey.EventJourney
import profile.card.adapter.MiniProfileCardData

interface ProfileCardContract : BaseView {
    // Events/Actions that View can send to ViewModel
    fun setProfile(profile: MiniProfileCardData)

    fun clearState()

    val eventLiveData: LiveData<ProfileCommand>

    val stateLiveData: LiveData<ProfileState?>

    val effects: LiveData<ProfileUiState>

    var eventJourney:EventJourney
}
