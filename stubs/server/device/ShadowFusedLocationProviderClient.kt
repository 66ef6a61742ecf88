package device

import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * Stands in, as a Robolectric shadow, for the Play Services side of the fused location provider (a
 * device service that does not run on the JVM): it keeps the callbacks the app registers for location
 * updates and hands them the location a test says the device found.
 */
@Implements(value = FusedLocationProviderClient::class, isInAndroidSdk = false)
class ShadowFusedLocationProviderClient {

    @Implementation
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void> {
        callbacks.add(callback)
        return Tasks.forResult(null)
    }

    @Implementation
    fun removeLocationUpdates(callback: LocationCallback): Task<Void> {
        callbacks.remove(callback)
        return Tasks.forResult(null)
    }

    companion object {
        private val callbacks = mutableListOf<LocationCallback>()

        /** The device found [location]: every callback waiting for updates hears it. */
        fun report(location: Location) =
            callbacks.toList().forEach { it.onLocationResult(LocationResult.create(listOf(location))) }

        @JvmStatic
        @Resetter
        fun reset() = callbacks.clear()
    }
}
