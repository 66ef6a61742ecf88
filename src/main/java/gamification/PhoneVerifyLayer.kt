package gamification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.memberLogin
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker
import eventbinding.EventStateBinder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import profile.repository.ProfileRepository

sealed class ViewState

/** The member has [count] interests waiting for an answer. */
data class Loaded(val count: Int) : ViewState()

/** The layer's one-off events; it has none besides its states. */
class ViewEvent

/** What the member did on the layer, from [source]: tracked under the action's [name]. */
sealed class PhoneVerifyAction(val source: String, val name: String) {
    class Primary(source: String) : PhoneVerifyAction(source, "primary")
    class Secondary(source: String) : PhoneVerifyAction(source, "secondary")
    class Verify(source: String) : PhoneVerifyAction(source, "verify")
    class Expanded(source: String) : PhoneVerifyAction(source, "expanded")
}

/** The phone-verify layer's view model: how many of the member's interests wait, and the layer's tracking. */
class RelationshipTipHelper(
    private val profiles: ProfileRepository,
    private val prefs: IPreferenceHelper,
    private val tracker: SnowPlowKafkaTracker,
    private val io: CoroutineDispatcher
) : ViewModel(), EventStateBinder.Source<ViewState, ViewEvent> {

    override val states = MutableLiveData<ViewState>()
    override val events: LiveData<ViewEvent> = MutableLiveData()

    init {
        viewModelScope.launch {
            val sent = withContext(io) { profiles.getProfileListPage(prefs.memberLogin, false, ProfileTypeConstants.sent_inbox, false) }
            sent.data?.let { states.value = Loaded(it.paginator?.totalCount ?: it.profiles.orEmpty().size) }
        }
    }

    fun sendAction(action: PhoneVerifyAction) =
        tracker.track("phone_verify_gamification_layer", mapOf("action" to action.name, "source" to action.source))
}
