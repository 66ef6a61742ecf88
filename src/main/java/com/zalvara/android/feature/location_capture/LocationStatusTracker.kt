/*
 * Sends location status and location permission events to analytics through
 * SnowPlowKafkaTracker.track. Each public method pairs one of two schemas, status tracking or
 * permission tracking, with a payload built from one event enum name. buildPayload adds the member
 * login, device id, device name, SDK level, platform, app version and experiment bucket name, so
 * every event carries the same device and bucket context. ZalvaraLocationCaptureHandler calls
 * these methods as its permission and capture flow advances.
 */
package com.zalvara.android.feature.location_capture

import android.os.Build
import app.api.EventTrackingClient
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.memberLogin
import com.zalvara.android.tracking.LocationPermissionEvent
import com.zalvara.android.tracking.LocationStatusEvent
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker
import java.net.URLEncoder
import java.util.concurrent.Executor

class LocationStatusTracker(
    appPreferenceHelper: IPreferenceHelper,
    private val locationAb: ExperimentBucket,
    client: EventTrackingClient,
    networkIO: Executor
) : SnowPlowKafkaTracker(client, appPreferenceHelper, networkIO) {

    /**
     * The constructor parameter is not a property, so it is kept here for buildPayload while the
     * superclass also receives it.
     */
    private val preferenceHelper = appPreferenceHelper

    /**
     * Reads the member login from preferences at call time, so each event reflects whoever is
     * logged in at that moment. The device id is URL-encoded as UTF-8, and the device name joins
     * manufacturer and model with a hyphen. The bucket is the name of the ExperimentBucket enum
     * passed in.
     */
    private fun buildPayload(s: String): Map<String, Any> {
        return mapOf(
            "member_login" to preferenceHelper.memberLogin,
            "event_name" to s,
            "device_id" to URLEncoder.encode(AppConstants.DEVICE_ID, "UTF-8"),
            "device_name" to "${Build.MANUFACTURER}-${Build.MODEL}",
            "platform" to "native-android",
            "os_version" to "${Build.VERSION.SDK_INT}",
            "app_version" to "9.17.3",
            "member_login" to (preferenceHelper.getMemberInfo().memberLogin ?: ""),
            "bucket" to locationAb.name
        )
    }

    fun trackCaptureFailed() {
        track(Schema.zalvara_location_status_tracking_beat, buildPayload(LocationStatusEvent.location_status_capture_fail.name))
    }

    fun trackCaptureSuccessful() {
        track(Schema.zalvara_location_status_tracking_beat, buildPayload(LocationStatusEvent.location_status_capture_successful.name))
    }

    fun trackLocationAvailable() {
        track(Schema.zalvara_location_status_tracking_beat, buildPayload(LocationStatusEvent.location_status_available.name))
    }

    fun trackDeviceLocationDisabled() {
        track(Schema.zalvara_location_status_tracking_beat, buildPayload(LocationStatusEvent.location_status_device_location_disable.name))
    }

    fun trackDeviceLocationEnabled() {
        track(Schema.zalvara_location_status_tracking_beat, buildPayload(LocationStatusEvent.location_status_device_location_enable.name))
    }

    fun trackLocationNotAvailable() {
        track(Schema.zalvara_location_status_tracking_beat, buildPayload(LocationStatusEvent.location_status_not_available.name))
    }

    fun trackLocationRequested() {
        track(Schema.zalvara_location_status_tracking_beat, buildPayload(LocationStatusEvent.location_status_requested.name))
    }

    /**
     * This method and the two below it use the permission tracking schema instead of the status
     * schema.
     */
    fun trackPermissionAccepted() {
        track(Schema.zalvara_location_permission_tracking_beat, buildPayload(LocationPermissionEvent.location_permission_accepted.name))
    }

    fun trackPermissionDenied() {
        track(Schema.zalvara_location_permission_tracking_beat, buildPayload(LocationPermissionEvent.location_permission_denied.name))
    }

    fun trackPermissionRequested() {
        track(Schema.zalvara_location_permission_tracking_beat, buildPayload(LocationPermissionEvent.location_permission_requested.name))
    }
}
