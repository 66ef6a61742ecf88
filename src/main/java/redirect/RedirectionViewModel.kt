/*
 * Turns page actions into a replayed state or a one-off event. On init it asks the repository for
 * the first page of matches: if that page is empty it emits Dismiss, otherwise it publishes
 * MyMatchesAvailable. A click always emits Cancel.
 */
package redirect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mvi.MviViewModel
import app.profile.detail.ProfileDetailViewModelApi
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

sealed class RedirectionAction {
    object RedirectionActionInit : RedirectionAction()
    object RedirectionActionClick : RedirectionAction()
}

sealed class RedirectionEvent {
    object Cancel : RedirectionEvent()
    object Dismiss : RedirectionEvent()
}

sealed class RedirectionState {
    object MyMatchesAvailable : RedirectionState()
}

/** The page shown once a list was seen to its end: it offers My Matches, or goes back to the list while the member has none. */
class RedirectionViewModel(private val repo: ProfileDetailViewModelApi) : ViewModel(), MviViewModel<RedirectionState, RedirectionEvent> {

    /**
     * With replay = 1, a collector that subscribes late, for example after a configuration change,
     * still gets the latest value.
     */
    private val state = MutableSharedFlow<RedirectionState>(replay = 1)
    private val event = MutableSharedFlow<RedirectionEvent>(replay = 1)

    override fun getState(): Flow<RedirectionState> = state

    override fun getEvent(): Flow<RedirectionEvent> = event

    /**
     * Drops the replayed event so a new collector does not handle the same Dismiss or Cancel
     * twice; the state flow keeps its replay.
     */
    override fun clear() = event.resetReplayCache()

    fun sendAction(action: RedirectionAction) {
        viewModelScope.launch {
            when (action) {
                RedirectionAction.RedirectionActionInit ->
                    if (repo.getMatchItems(ProfileTypeConstants.matches, 1).isEmpty()) event.emit(RedirectionEvent.Dismiss)
                    else state.emit(RedirectionState.MyMatchesAvailable)
                RedirectionAction.RedirectionActionClick -> event.emit(RedirectionEvent.Cancel)
            }
        }
    }
}
