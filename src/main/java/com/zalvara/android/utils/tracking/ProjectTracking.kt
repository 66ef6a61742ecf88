package com.zalvara.android.utils.tracking

import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket

/** The payload of a project's tracked step, sent under the generic project schema. */
class ProjectTracking {
    enum class ProjectNames { inbox_received_filters, expiring_interest_inbox }

    /** With a [bucket], the payload names the experiment bucket the member is in. */
    fun getTrackingPayload(project: ProjectNames, event: String, bucket: ExperimentBucket? = null): Map<String, Any?> =
        mapOf("project" to project.name, "event_type" to event) + (bucket?.let { mapOf("experiment_bucket" to it.name) } ?: emptyMap())
}
