/*
 * Sends one generic project-tracking event to the Kafka tracker per call, under the
 * inbox_received_filters project.
 */
package com.zalvara.android.ui.inbox.trackings

import com.zalvara.android.utils.tracking.ProjectTracking
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker

/** Tracks the received inbox's stack (quick response) being opened from the listing. */
class InboxQROpenCloseTracking(private val projectTracking: ProjectTracking, private val kafkaTracker: SnowPlowKafkaTracker) {
    enum class Events { opened }

    /**
     * The action is the enum name plus "_stack", so opened gives "opened_stack".
     */
    fun track(event: Events) = kafkaTracker.track(
        Schema.generic_project_tracking_schema,
        projectTracking.getTrackingPayload(ProjectTracking.ProjectNames.inbox_received_filters, "${event.name}_stack")
    )
}
