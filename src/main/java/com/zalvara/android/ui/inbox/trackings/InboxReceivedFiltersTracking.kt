/*
 * Sends inbox filter analytics through the tracker, only for profile types of the received inbox.
 * Each event becomes a generic project-tracking payload under the inbox_received_filters project,
 * with the enum constant's name as the event string. Opening a list and picking a filter option
 * are mapped to events here. The other constants reach the tracker only when a caller passes them
 * to trackEvent directly.
 */
package com.zalvara.android.ui.inbox.trackings

import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.tracking.ProjectTracking
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker
import inboxfilter.EmptyState

class InboxReceivedFiltersTracking(private val projectTracking: ProjectTracking, private val kafkaTracker: SnowPlowKafkaTracker) {

    /**
     * This list gates both helpers below: a profile type not in it produces no event.
     */
    private val receivedProfileTypes =
        listOf(
            ProfileTypeConstants.received_inbox,
            ProfileTypeConstants.received_premium,
            ProfileTypeConstants.received_matching,
            ProfileTypeConstants.received_expiring,
            ProfileTypeConstants.received_filtered_out
        )

    enum class Events {
        all, premium, matching_preference, expiring_soon, filtred_out ,opened,

        all_stack, premium_stack, matching_preference_stack,
        expiring_soon_stack, filtred_out_stack ,opened_stack,dismissed_stack,

        opened_received_list,dismissed_received_list,

        all_sent_list, viewed_sent_list, not_viewed_sent_list, opened_sent_list,
        dismissed_sent_list,

        all_deleted_list, declined_by_me_deleted_list, declined_by_him_her_deleted_list,
        deleted_deleted_list, opened_deleted_list,dismissed_deleted_list
    }


    /**
     * The enum name is sent as it stands, so renaming a constant changes the reported string; for
     * example, filtred_out is sent with that spelling.
     */
    fun trackEvent(event: Events) {
        val map = projectTracking.getTrackingPayload(
            ProjectTracking.ProjectNames.inbox_received_filters, event.name)
        kafkaTracker.track(Schema.generic_project_tracking_schema, map)
    }

    /**
     * Only the first element decides. For example, a list starting with received_premium tracks
     * opened whatever follows, and an empty list returns before indexing.
     */
    fun trackListOpened(profileTypes: List<ProfileTypeConstants>) {
        if (profileTypes.isEmpty()) return
        if (receivedProfileTypes.contains(profileTypes[0])){
            trackEvent(Events.opened)
        }
    }

    fun trackFilterOption(option: EmptyState) {
        if (!receivedProfileTypes.contains(option.profileType)) return

        val message = option.label
        // Labels must match exactly. Any other text, including a different case or extra spaces,
        // maps to null and sends nothing.
        val event = when (message) {
            "All Invitations" -> Events.all
            "Premium" -> Events.premium
            "Matching Preferences" -> Events.matching_preference
            "Expiring Soon" -> Events.expiring_soon
            "Filtered Out" -> Events.filtred_out
            else -> null
        }

        event?.let{
            trackEvent(it)
        }
    }
}
