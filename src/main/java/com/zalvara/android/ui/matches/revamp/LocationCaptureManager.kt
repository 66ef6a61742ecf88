/*
 * Captures one location fix with the fused location provider and reports progress through
 * TrackLocationCallback. start() goes straight to requesting updates when device location is on;
 * otherwise it asks the settings client, and on success starts tracking or, on a resolvable
 * failure, opens the system resolution dialog. The shared LocationCallback removes itself after
 * the first result or when availability is lost, so a capture is one-shot unless resume()
 * re-registers it. Capture status lives in the companion object and is shared by all instances:
 * CAPTURING once a request is submitted, COMPLETED after a result or loss of availability.
 */
package com.zalvara.android.ui.matches.revamp

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task
import locationstatus.LocationData
import locationstatus.UpdateLocationCaptureStatus
import java.lang.ref.WeakReference

class LocationCaptureManager(
    context: Activity,
    private val updateLocationCaptureStatus: UpdateLocationCaptureStatus,
    private val trackLocationCallback: TrackLocationCallback
) {

    companion object {
        /**
         * Kept in the companion, so every manager reads and overwrites the same value, and the
         * last writer wins.
         */
        private var status: CallbackStatus = CallbackStatus.IDLE

        fun getStatus() = status
        fun setStatus(captureStatus: CallbackStatus) {
            status = captureStatus
        }
    }

    /**
     * Held weakly so the manager does not keep the Activity alive; once it is cleared, start() and
     * the settings result do nothing and isLocationEnabled() returns false.
     */
    val activityRef: WeakReference<Activity> = WeakReference(context)
    /**
     * Stays null until startLocationTracking runs, and until then requestLocationUpdates and
     * removeLocationUpdates do nothing, so resume() before a successful start has no effect.
     */
    private var locationClient: FusedLocationProviderClient? = null

    // Location callback for location updates
    private val locationCallback = object : LocationCallback() {
        // Losing availability ends the capture: the status is marked COMPLETED and the callback
        // unregisters itself before the listener is told.
        override fun onLocationAvailability(availability: LocationAvailability) {
            if (availability != null && availability.isLocationAvailable) {
                trackLocationCallback.onLocationAvailable()
            } else {
                status = CallbackStatus.COMPLETED
                removeLocationUpdates(this)
                trackLocationCallback.onLocationUnavailable()
            }
        }

        // The status is marked COMPLETED and updates are removed even when lastLocation is null;
        // in that case neither the status updater nor the listener hears about a location.
        override fun onLocationResult(locationResult: LocationResult) {
            status = CallbackStatus.COMPLETED
            locationResult?.lastLocation?.let {
                updateLocationCaptureStatus.update(LocationData(it))
                trackLocationCallback.onLocationChanged(it)
            }
            removeLocationUpdates(this)
        }
    }

    // Check location settings.
    private fun checkLocationSettings2(activity: Activity) {

        // Only exceptions thrown while building or submitting the request land here; a failed
        // settings check arrives later through onSettingsResult.
        try {
            val mLocationRequest = LocationRequest.create()
            mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest)
            val task: Task<LocationSettingsResponse> =
                LocationServices.getSettingsClient(activity)
                    .checkLocationSettings(builder.build())

            task.addOnCompleteListener {
                onSettingsResult(it)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            trackLocationCallback.onError(ex.localizedMessage)
        }
    }

    /**
     * On failure, onError is always sent first, including for resolvable failures; only a
     * ResolvableApiException then adds onResolutionRequired and the dialog, and other failures
     * stop at onError.
     */
    private fun onSettingsResult(task: Task<LocationSettingsResponse>) {
        if (task.isComplete) {
            if (task.isSuccessful) {
                trackLocationCallback.onSettingsSuccess()
                activityRef.get()?.let { startLocationTracking(it) }
            } else if (task.exception != null) {

                val ex = task.exception
                trackLocationCallback.onError(ex?.localizedMessage ?: "")

                if (task.exception is ResolvableApiException) {
                    trackLocationCallback.onResolutionRequired()
                    activityRef.get()?.let { startResolution(it, task.exception as? ResolvableApiException) }
                }
            }
        }
    }

    private fun startLocationTracking(activity: Activity) {
        // A new client is fetched on every call, replacing any earlier one.
        locationClient = LocationServices.getFusedLocationProviderClient(activity)
        requestLocationUpdates(locationCallback)
    }

    /**
     * Returns false when the Activity is gone, the service cannot be obtained or any exception is
     * thrown.
     */
    fun isLocationEnabled(): Boolean {
        return try {
            val locationManager: LocationManager? =
                activityRef.get()?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            locationManager?.let {
                LocationManagerCompat.isLocationEnabled(it)
            } ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    fun start() {
        // Fires before the Activity check, so the listener hears about a request even when nothing
        // is then started.
        trackLocationCallback.onCaptureRequested()
        activityRef.get()?.let { activity ->
            if (isLocationEnabled()) {
                startLocationTracking(activity)
            } else {
                checkLocationSettings2(activity)
            }

        }
    }

    fun stop() {
        removeLocationUpdates(locationCallback)
    }

    fun resume() {
        requestLocationUpdates(locationCallback)
    }

    // Shows the settings resolution dialog; 11202 is the request code for its result
    private fun startResolution(activity: Activity, ex: ResolvableApiException?) {
        // A null exception shows nothing; the dialog's outcome goes to the Activity's
        // onActivityResult with the request code above.
        ex?.let {
            activity.startIntentSenderForResult(it.resolution.intentSender, 11202, null, 0, 0, 0, null)
        }
    }

    private fun removeLocationUpdates(callback: LocationCallback) {
        try {
            locationClient?.removeLocationUpdates(callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates(callback: LocationCallback) {
        // Unregistering first keeps the same callback from being registered twice when resume() or
        // a repeat start() runs.
        removeLocationUpdates(callback)
        locationClient?.let {
            val mLocationRequest = LocationRequest.create()
            mLocationRequest.interval = 500L
            mLocationRequest.fastestInterval = 1000L
            mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            it.requestLocationUpdates(mLocationRequest, callback, Looper.getMainLooper())
            // Set as soon as the request is handed to the client, not when a first location
            // arrives.
            status = CallbackStatus.CAPTURING
        }
    }
}
