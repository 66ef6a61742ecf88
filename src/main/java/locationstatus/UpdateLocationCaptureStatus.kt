package locationstatus

import android.location.Location
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.feature.location_capture.data.location_capture.repository.dao.model.LocationCapturePreference

/** A step of the member's location capture. */
sealed class CaptureStatus

/** A fix stored as text, with where it came from ("Current" for the device's fix). */
data class LocationCaptureStatus(val lat: String, val lng: String, val type: String) : CaptureStatus()

/** A fix straight from the location provider. */
data class LocationData(val location: Location) : CaptureStatus()

object PermissionDenied : CaptureStatus()

/** Stores the member's last captured location, which the near-me list is asked for; a denial keeps it. */
class UpdateLocationCaptureStatus(private val prefs: IPreferenceHelper) {
    fun update(status: CaptureStatus) {
        val location = when (status) {
            is LocationCaptureStatus -> LocationCapturePreference.Location(status.lat.toDouble(), status.lng.toDouble())
            is LocationData -> LocationCapturePreference.Location(status.location.latitude, status.location.longitude)
            PermissionDenied -> return
        }
        prefs.locationCaptureConfig = LocationCapturePreference(location)
    }
}
