package com.zalvara.android.tracking

/** The location status beats; the constant's name is the event name. */
enum class LocationStatusEvent {
    location_status_capture_fail,
    location_status_capture_successful,
    location_status_available,
    location_status_device_location_disable,
    location_status_device_location_enable,
    location_status_not_available,
    location_status_requested
}

/** The location permission beats; the constant's name is the event name. */
enum class LocationPermissionEvent {
    location_permission_accepted,
    location_permission_denied,
    location_permission_requested
}
