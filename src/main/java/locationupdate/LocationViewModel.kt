package locationupdate

import android.location.Location
import androidx.lifecycle.ViewModel
import locationstatus.LocationData
import locationstatus.UpdateLocationCaptureStatus

/** Keeps the location a screen captured as the member's location. */
class LocationViewModel(private val updateLocationCaptureStatus: UpdateLocationCaptureStatus) : ViewModel() {
    fun updateLocation(location: Location) = updateLocationCaptureStatus.update(LocationData(location))
}
