package com.zalvara.android.utils.tracking

/** The payload of a project's tracked step, sent under the generic project schema. */
class ProjectTracking {
    enum class ProjectNames { inbox_received_filters }

    fun getTrackingPayload(project: ProjectNames, event: String): Map<String, Any?> =
        mapOf("project" to project.name, "event_type" to event)
}
