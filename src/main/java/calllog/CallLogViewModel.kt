/*
 * Loads the profiles the member met at a live event and exposes them as view states through
 * LiveData. dispatch routes each action, load moves from Loading to Finished or Content, and track
 * sends tracking built from the data of the last Load. A Load must come before any action that
 * tracks, because event is set only there.
 */
package calllog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calllog.repository.CallLogFetcher
import app.tracking4.FenteRioTracker
import app.tracking4.TrackingData
import bulk.items.BulkDataItem
import bulk.items.BulkProfilesDataItem
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_call_log.fragment.FenteRioEventCallLogData
import eventbinding.EventStateBinder
import items.DisplayableItem
import kotlinx.coroutines.launch

sealed class CallLogAction {
    data class Load(val data: FenteRioEventCallLogData) : CallLogAction()
    data class Connect(val profileId: String) : CallLogAction()
    data class ItemViewed(val key: String) : CallLogAction()
}

sealed class CallLogViewState {
    object Idle : CallLogViewState()
    object Loading : CallLogViewState()
    data class Content(val items: List<DisplayableItem>) : CallLogViewState()
    /** Nothing to show: the member spoke to no one at the event, or the log could not be had. */
    object Finished : CallLogViewState()
    object Dismissed : CallLogViewState()
}

sealed class CallLogEvent {
    /** The member's own profile is to be unhidden first. */
    object ProfileDialogRequested : CallLogEvent()
}

/** The members the logged-in member spoke to at a past live event, to connect with. */
class CallLogViewModel(
    private val callLogFetcher: CallLogFetcher,
    private val tracker: FenteRioTracker
) : ViewModel(), EventStateBinder.Source<CallLogViewState, CallLogEvent> {
    private val _states = MutableLiveData<CallLogViewState>(CallLogViewState.Idle)
    override val states: LiveData<CallLogViewState> = _states
    override val events: LiveData<CallLogEvent> = MutableLiveData()
    /**
     * Keys already tracked, so a row that scrolls into view again is counted once per view model;
     * a new Load does not clear the set.
     */
    private val viewedKeys = mutableSetOf<String>()
    private lateinit var event: FenteRioEventCallLogData

    /**
     * ItemViewed tracks only when its key is new, because Set.add returns false for a duplicate.
     */
    fun dispatch(action: CallLogAction) {
        when (action) {
            is CallLogAction.Load -> load(action.data)
            // The row's relationship scene sends the connect itself.
            is CallLogAction.Connect -> Unit
            is CallLogAction.ItemViewed -> if (viewedKeys.add(action.key)) track("zalvara_live_call_log_profile_viewed")
        }
    }

    private fun load(data: FenteRioEventCallLogData) {
        event = data
        // Loading is set before the fetch starts, so progress shows at once. The coroutine
        // replaces it when the fetch returns, and viewModelScope runs it on the main thread, which
        // setting value requires.
        _states.value = CallLogViewState.Loading
        viewModelScope.launch {
            val logins = callLogFetcher.fetchMemberLogins(data.eventId)
            // A null or empty list gives Finished. Otherwise each login becomes a row carrying the
            // total count, followed by a feedback row only when the event has a feedback URL; for
            // example, 3 logins and a URL give 4 items, each profile row with totalCount 3.
            _states.value = if (logins.isNullOrEmpty()) CallLogViewState.Finished else CallLogViewState.Content(
                logins.map { BulkProfilesDataItem(it, logins.size) } +
                    listOfNotNull(data.feedbackUrl?.let { BulkDataItem(it) { track("zalvara_live_call_log_feedback_clicked") } }))
        }
    }

    /**
     * Every tracked name carries the invitation status, event status, id and referrer of the
     * loaded event.
     */
    private fun track(name: String) =
        tracker.track(TrackingData.MultiEventTracking(name, event.invitationStatus, event.eventStatus, event.eventId, event.referrer))
}
