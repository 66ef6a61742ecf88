/*
 * Turns screen actions into a stream of UI states. Start emits Initialise and, on the first Start
 * only, begins collecting the received_expiring count and maps each count to button and heading
 * states. AcceptAll gathers the avatars before accepting and clearing the listing, so the avatars
 * are still available afterwards. It then shows the premium pitch to members who are not premium.
 */
package com.zalvara.android.ui.inbox.expiring.listing.v1

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvara.android.repo.counts.CountRepo
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestUseCase
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/** The expiring list's screen: the received interests expiring soon, offered to be accepted all at once. */
class ExpiringInboxListViewModel(
    private val expiringInterestUseCase: ExpiringInterestUseCase,
    private val countRepo: CountRepo
) : ViewModel() {

    sealed class States {
        object Initialise : States()
        object ShowAcceptAllButton : States()
        object HideAcceptAllButton : States()
        class ShowAcceptAllHeading(val count: Int) : States()
        class ShowDefaultHeader(val count: Int) : States()
        class ShowPremiumPitch(val avatars: Pair<List<Pair<String, String>>, Int>) : States()
    }

    sealed class Actions {
        object Start : Actions()
        class AcceptAll(val eventJourney: EventJourney) : Actions()
    }

    /**
     * There is no replay, so a collector that starts late misses states emitted before it began
     * collecting.
     */
    private val _state = MutableSharedFlow<States>()
    val state: SharedFlow<States> = _state

    /**
     * Holding the job keeps repeated Start actions from opening a second count collection, which
     * runs until viewModelScope ends.
     */
    private var counting: Job? = null

    fun setAction(action: Actions) {
        viewModelScope.launch {
            when (action) {
                Actions.Start -> {
                    _state.emit(States.Initialise)
                    if (counting == null) counting = launch {
                        countRepo.observeCounts(listOf(ProfileTypeConstants.received_expiring)).collect { counts ->
                            counts[ProfileTypeConstants.received_expiring]?.let { showHeader(it.count) }
                        }
                    }
                }
                is Actions.AcceptAll -> {
                    val avatars = expiringInterestUseCase.repo.getAvatarUrlsForAllProfiles()
                    // Accept-all is sent with an empty message.
                    expiringInterestUseCase.sendAcceptAll(action.eventJourney, "")
                    expiringInterestUseCase.repo.clearListing()
                    _state.emit(States.Initialise)
                    // Null names or URLs become empty strings in the pitch's pairs, while the
                    // count stays the total from the avatar set.
                    if (!expiringInterestUseCase.isMemberPremium()) _state.emit(States.ShowPremiumPitch(
                        avatars.avatars.map { it.first.orEmpty() to it.second.orEmpty() } to avatars.count))
                }
            }
        }
    }

    /** The header follows the expiring list's total as each load of the list reports it. */
    private suspend fun showHeader(count: Int) {
        // With 3 expiring, the button shows and the heading names 3. With 0, the button hides and
        // the default heading shows. The button state is always emitted before the heading.
        if (count > 0) {
            _state.emit(States.ShowAcceptAllButton)
            _state.emit(States.ShowAcceptAllHeading(count))
        } else {
            _state.emit(States.HideAcceptAllButton)
            _state.emit(States.ShowDefaultHeader(count))
        }
    }
}
