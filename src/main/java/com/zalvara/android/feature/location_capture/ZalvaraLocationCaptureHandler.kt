/*
 * Drives location permission and location capture for one activity, reporting each step to
 * LocationStatusTracker and LocationCaptureCallback. retryCapture starts the flow. While any
 * location permission is denied, the handler requests both through PermissionHelper, and the
 * activity must forward the result to onRequestPermissionsResult. That leads either to the
 * accepted path, which starts capture, or to the denied path, which records PermissionDenied and
 * picks a callback. LocationCaptureManager then reports progress through the TrackLocationCallback
 * overrides; most only log tracker events, but a new location is saved through
 * UpdateLocationCaptureStatus and handed to the callback. Lifecycle start and stop resume and stop
 * capture.
 */
package com.zalvara.android.feature.location_capture

import android.app.Activity
import android.content.Intent
import android.location.Location
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.relationship.experiment.AllowCapture
import com.zalvara.android.ui.matches.revamp.CallbackStatus
import com.zalvara.android.ui.matches.revamp.LocationCaptureManager
import com.zalvara.android.ui.matches.revamp.TrackLocationCallback
import locationstatus.LocationCaptureStatus
import locationstatus.PermissionDenied
import locationstatus.UpdateLocationCaptureStatus
import permissions.PermissionHelper
import java.lang.ref.WeakReference

class ZalvaraLocationCaptureHandler(
    context: Activity,
    private val zalvaraLocationTracker: LocationStatusTracker,
    private val allowCapture: AllowCapture,
    private val updateLocationCaptureStatus: UpdateLocationCaptureStatus,
    private val callback: LocationCaptureCallback,
) : TrackLocationCallback, LifecycleObserver {

    private val activity: Activity = context
    private val TAG = "ShLocCaptureHandler"
    /**
     * The weak reference serves the permission and rationale checks, while the strong activity
     * field is what PermissionHelper and LocationCaptureManager receive.
     */
    private val activityRef: WeakReference<Activity>
    private val permissionHelper: PermissionHelper
    private val captureHelper: LocationCaptureManager

    init {
        activityRef = WeakReference(context)
        permissionHelper = PermissionHelper(activity)
        // Passing this registers the handler as the TrackLocationCallback that receives capture
        // progress.
        captureHelper = LocationCaptureManager(activity, updateLocationCaptureStatus, this)
    }

    private fun onPermissionAccepted() {
        zalvaraLocationTracker.trackPermissionAccepted()
        startCapture()
    }

    /**
     * Records PermissionDenied before notifying. The rationale callback is chosen when Android
     * says a rationale should be shown.
     */
    private fun onPermissionDenied() {
        zalvaraLocationTracker.trackPermissionDenied()
        updateLocationCaptureStatus.update(PermissionDenied)
        if (shouldShowRationale()) {
            callback.onShowPermissionRationale()
        } else {
            callback.onLocationPermissionDenied2()
        }
    }

    /**
     * Rechecks the current permission state instead of reading grant results. If any permission is
     * still denied, the denied path runs; otherwise the accepted path starts capture.
     */
    private fun onPermissionResult() {
        if (hasLocationPermission()) {
            onPermissionDenied()
        } else {
            onPermissionAccepted()
        }
    }

    /**
     * Requests permissions while any one is denied, and starts LocationCaptureManager only once
     * none is denied.
     */
    private fun startCapture() {
        if (hasLocationPermission()) {
            requestLocationPermission()
        } else {
            captureHelper.start()
        }
    }

    // True when any location permission is still denied
    private fun hasLocationPermission(): Boolean {
        return LocationPermissionHelper.isAnyPermissionDenied(activityRef.get())
    }

    private fun requestLocationPermission() {
        zalvaraLocationTracker.trackPermissionRequested()
        LocationPermissionHelper.requestPermissions(permissionHelper, null)
    }

    override fun onLocationAvailable() {
        zalvaraLocationTracker.trackLocationAvailable()
    }

    override fun onSettingsSuccess() {
        zalvaraLocationTracker.trackDeviceLocationEnabled()
    }

    /**
     * Stores the coordinates as strings with type Current, then tracks success, then informs the
     * callback.
     */
    override fun onLocationChanged(location: Location) {
        updateLocationCaptureStatus.update(
            LocationCaptureStatus(
                lat = location.latitude.toString(),
                lng = location.longitude.toString(),
                type = "Current"
            )
        )
        zalvaraLocationTracker.trackCaptureSuccessful()
        callback.onLocationCaptured(location)
    }

    override fun onResolutionRequired() {
        zalvaraLocationTracker.trackDeviceLocationDisabled()
    }

    override fun onCaptureRequested() {
        zalvaraLocationTracker.trackLocationRequested()
    }

    override fun onLocationUnavailable() {
        zalvaraLocationTracker.trackLocationNotAvailable()
    }

    override fun onError(s: String?) {
        zalvaraLocationTracker.trackCaptureFailed()
    }

    /**
     * These lifecycle methods run only after the handler is added as an observer of a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Resumes only when the LocationCaptureManager status is CAPTURING and no permission is
        // denied, so a capture stopped in onStop picks up again on return.
        if (LocationCaptureManager.getStatus() == CallbackStatus.CAPTURING && !hasLocationPermission()) {
            captureHelper.resume()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        captureHelper.stop()
    }

    fun retryCapture() {
        startCapture()
    }

    fun isCaptureInProgress(): Boolean {
        return captureHelper.isLocationEnabled()
    }

    fun shouldShowPermissionRationale(): Boolean {
        return LocationPermissionHelper.shouldShowRationale(activityRef.get())
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 11202 is handled, and only while allowCapture allows it. RESULT_OK
        // restarts capture, RESULT_CANCELED reports denial, and other result codes are ignored.
        if (allowCapture.isAllowed() && requestCode == 11202) {
            when(resultCode) {
                Activity.RESULT_OK -> {
                    startCapture()
                }

                Activity.RESULT_CANCELED -> {
                    callback.onLocationPermissionDenied2()
                }
            }
        }
    }

    /**
     * The activity must forward its permission results here. grantResults are not read, because
     * onPermissionResult does a fresh check instead.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == LocationPermissionHelper.PERMISSION_ID) {
            onPermissionResult()
        }
    }

    /**
     * Lets callers record a location from another source under their own type label.
     */
    fun saveLocation(latitude: String, longitude: String, locationType: String) {
        updateLocationCaptureStatus.update(
            LocationCaptureStatus(
                lat = latitude,
                lng = longitude,
                type = locationType
            )
        )
    }

    private fun shouldShowRationale(): Boolean {
        return LocationPermissionHelper.shouldShowRationale(activityRef.get())
    }
}
