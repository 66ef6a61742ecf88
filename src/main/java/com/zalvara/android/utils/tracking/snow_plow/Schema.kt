/*
 * Each constant is an Iglu schema URI (vendor, schema name, format, version) that a
 * self-describing event names, so the collector knows which schema to check its data against.
 */
package com.zalvara.android.utils.tracking.snow_plow

/** The tracking schemas events are sent under. */
object Schema {
    /**
     * Every URI here shares one vendor and version 1-0-0; a raised version in a URI names a
     * different schema to the collector.
     */
    const val app_zalvara_live_cta_tracking = "iglu:com.zalvara/app_zalvara_live_cta_tracking/jsonschema/1-0-0"
    const val app_zalvara_live_multievent_tracking = "iglu:com.zalvara/app_zalvara_live_multievent_tracking/jsonschema/1-0-0"
    const val app_zalvara_live_past_event_reason_tracking = "iglu:com.zalvara/app_zalvara_live_past_event_reason_tracking/jsonschema/1-0-0"
    const val voip_call = "iglu:com.zalvara/voip_call/jsonschema/1-0-0"
    const val voip_call_rating = "iglu:com.zalvara/voip_call_rating/jsonschema/1-0-0"
    const val voip_during_call = "iglu:com.zalvara/voip_during_call/jsonschema/1-0-0"
    const val voip_privacy_setting = "iglu:com.zalvara/voip_privacy_setting/jsonschema/1-0-0"
    const val voip_permission_banner = "iglu:com.zalvara/voip_permission_banner/jsonschema/1-0-0"
    const val voip_miscellaneous = "iglu:com.zalvara/voip_miscellaneous/jsonschema/1-0-0"
    /**
     * These two constant names carry a zalvara_ prefix that the schema names inside their URIs
     * lack.
     */
    const val zalvara_location_status_tracking_beat = "iglu:com.zalvara/location_status_tracking_beat/jsonschema/1-0-0"
    const val zalvara_location_permission_tracking_beat = "iglu:com.zalvara/location_permission_tracking_beat/jsonschema/1-0-0"
    const val schema_photo_upload = "iglu:com.zalvara/app_photo_upload/jsonschema/1-0-0"
    const val app_banner_tracking = "iglu:com.zalvara/app_banner_tracking/jsonschema/1-0-0"
    /**
     * TrueViewTracking sends its true-view events under this schema.
     */
    const val true_view_tracking = "iglu:com.zalvara/true_view_tracking/jsonschema/1-0-0"
    const val generic_project_tracking_schema = "iglu:com.zalvara/generic_project_tracking/jsonschema/1-0-0"
}
