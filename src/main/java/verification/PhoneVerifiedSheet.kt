package verification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.memberLogin
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker
import connections.ConnectedProfile
import eventbinding.EventStateBinder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import profile.repository.ProfileRepository

sealed class ViewState

/** The members the member's waiting interests went to, by photo; [hasPhotos] when any has one. */
data class Loaded(val hasPhotos: Boolean, val profiles: List<ConnectedProfile>) : ViewState()

/** The sheet's one-off events; it has none besides its states. */
class ViewEvent

/** What the verified sheet tracks, from [source], under its [name]. */
sealed class TrackingEvent(val source: String, val name: String) {
    class SheetExpanded(source: String) : TrackingEvent(source, "sheet_expanded")
    class ProfilesViewed(source: String) : TrackingEvent(source, "profiles_viewed")
    class ProfilesNotViewed(source: String) : TrackingEvent(source, "profiles_not_viewed")
}

/** The phone-verified sheet's view model: the photos of the members whose interests now go out, and the sheet's tracking. */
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
            sent.data?.profiles?.let { list ->
                val photos = list.mapNotNull { it.photoDetails.displayPicture?.mediumImage }.map(::ConnectedProfile)
                states.value = Loaded(photos.isNotEmpty(), photos)
            }
        }
    }

    fun trackEvent(event: TrackingEvent) =
        tracker.track("phone_verified_sheet", mapOf("action" to event.name, "source" to event.source))
}
