/*
 * Loads accepted-inbox profiles through the profile detail repository and turns each successful
 * page into screen states. On OnStart it asks the repository to refresh, then collects that type's
 * LiveData as a flow, cancelling any earlier collection. Each page emits either EmptyState or an
 * avatar summary followed by the item list. State is a replaying shared flow, so a new collector
 * gets the last state. No one-off events are ever produced.
 */
package stackconnected

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.mvi.MviViewModel
import app.profile.detail.ProfileDetailViewModelApi
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import items.DisplayableItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch

sealed class StackConnectedListState
object EmptyState : StackConnectedListState()
data class ItemsState(val ids: List<DisplayableItem>) : StackConnectedListState()
data class StackConnectedListAvatarState(val profiles: List<ConnectedAvatar>, val count: Int) : StackConnectedListState()

data class ConnectedAvatar(val profileImageUrl: String)

/** A connection in the sheet's list. */
data class ConnectedProfileItem(val profile: Profile) : DisplayableItem

sealed class StackConnectedListEvent

sealed class StackConnectedListIntent {
    object OnStart : StackConnectedListIntent()
}

/** The member's connections under the swipe stack: the photos of three at most with their count, then the list. */
class ConnectViewModel(private val repo: ProfileDetailViewModelApi) : ViewModel(),
    MviViewModel<StackConnectedListState, StackConnectedListEvent> {

    /**
     * replay = 1 keeps only the latest state. After a page emits avatars and then items, a
     * collector that subscribes later sees only ItemsState.
     */
    private val state = MutableSharedFlow<StackConnectedListState>(replay = 1)
    private var loading: Job? = null

    override fun getState(): Flow<StackConnectedListState> = state

    override fun getEvent(): Flow<StackConnectedListEvent> = emptyFlow()

    override fun clear() = Unit

    fun onEvent(intent: StackConnectedListIntent) {
        when (intent) {
            StackConnectedListIntent.OnStart -> {
                repo.refresh(TYPE, null, emptyMap())
                // Cancelling first leaves a single collector running, so repeated OnStart intents
                // do not emit each page twice.
                loading?.cancel()
                loading = viewModelScope.launch {
                    repo.getProfilesLiveData(TYPE).asFlow().collect { page ->
                        if (page.status != Status.SUCCESS) return@collect
                        val profiles = page.data?.data.orEmpty()
                        // Emits EmptyState and skips the rest of this page.
                        if (profiles.isEmpty()) return@collect state.emit(EmptyState)
                        // Profiles without a semi-large display picture are skipped, so fewer than
                        // three avatars can show even when there are more profiles.
                        val avatars = profiles.mapNotNull { it.photoDetails.displayPicture?.semiLargeImage }.take(AVATARS)
                        // The count adds the loaded profiles to totalItemsAvailable: 10 loaded
                        // with totalItemsAvailable 25 gives 35. page.data is non-null here because
                        // profiles was not empty.
                        state.emit(StackConnectedListAvatarState(avatars.map(::ConnectedAvatar), profiles.size + page.data!!.totalItemsAvailable))
                        state.emit(ItemsState(profiles.map(::ConnectedProfileItem)))
                    }
                }
            }
        }
    }

    private companion object {
        val TYPE = ProfileTypeConstants.accepted_inbox
        const val AVATARS = 3
    }
}
