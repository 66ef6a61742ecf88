/*
 * Supplies the contextual photo sheet with its header text, a reduced view of the acted-on
 * profile, and dismissal tracking. getProfileData maps each resource from the profile loader into
 * PhotoUploadData through modifyData.
 */
package viewmodel

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.tracking.AnalyticsTracker
import com.patelshaadi.android.R
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.tracking.ContextualPhotoUploadFirebaseEvent
import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import profile.detail.source.ProfileLoader

/** The contextual photo prompt: the profile the member acted on, whose answer a photo would help. */
class ContextualPhotoViewModel(
    private val profiles: ProfileLoader,
    private val resources: Resources,
    private val tracker: AnalyticsTracker
) : ViewModel() {

    /**
     * photoUrl is null when the profile has no display picture.
     */
    data class PhotoUploadData(val displayName: String, val photoUrl: String?, val gender: GenderEnum)

    fun getHeaderText(): String = resources.getString(R.string.contextual_photo_header)

    /**
     * The profile is loaded with the profile-page decorator. A resource with no data maps to null
     * data, since the let passes null through.
     */
    fun getProfileData(profileId: String): LiveData<Resource<PhotoUploadData>> =
        profiles.load(profileId, DECORATOR.PROFILE_PAGE, false).map { resource ->
            resource.modifyData(resource.data?.let { PhotoUploadData(it.basic.displayName, it.photoDetails.displayPicture?.mediumImage, it.basic.genderEnum) })
        }

    /**
     * Reports the dismissal as a contextual_photo_upload event whose action is
     * contextual_photo_upload_dismissed.
     */
    fun onSheetDismissed() {
        tracker.track(mapOf("event_type" to TrackableEvent.contextual_photo_upload.name,
            "action" to ContextualPhotoUploadFirebaseEvent.contextual_photo_upload_dismissed.name))
    }
}
