/*
 * Forwards profile interaction events to a real-time TrueView tracker. canHandle accepts a fixed
 * set of profile events plus UNKNOWN, so maps whose type is not recognized also end up here.
 * buildAndTrack reads the profile id, action, reference and location from the map. It maps the
 * action through normalizeAction and tracks only the actions that the mapping keeps.
 */
package app.tracking

import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.utils.tracking.snow_plow.TrueViewTracking
import executors.AppExecutors
import eventmapping.toTrackableEvent

/**
 * ProfileEventsTracker - Tracks profile-related real-time events
 */
class ProfileEventsTracker(
    private val snowPlowRealtimeTracker: TrueViewTracking, executors: AppExecutors,
) : BaseTracker(executors) {

    override val trackerName = "ProfileEventsTracker"

    /**
     * Maps four short action names (block, report, dont_show_again, shortlist) to their full event
     * names. Every full name listed is returned unchanged, and anything else, such as
     * profile_options, gives null.
     */
    private fun normalizeAction(action: String): String? {
        return when (action) {
            "block" -> "profile_blocked"
            "report" -> "profile_report"
            "dont_show_again" -> "profile_ignored"
            "shortlist" -> "shortlisted"
            "photo_request",
            "chat",
            "new_match_connect_attempt",
            "undo_swipe",
            "profile_view_shid_search",
            "matches_card_image_swipe",
            "profile_view_on_next",
            "profile_view_on_swipe",
            "profile_blocked",
            "profile_verification_badge",
            "profile_view_notification",
            "profile_ignored",
            "profile_view_from_list",
            "you_her_view",
            "update_profile",
            "view_contact",
            "profile_view_dr",
            "search",
            "submit",
            "album_view",
            "profile_report",
            "profile_scroll",
            "shortlisted",
            "Accept_Success",
            "profile_list_down",
            "whatsapp",
            "profile_about_me",
            "horoscope_view",
            "profile_view_to_bottom",
            "write_message",
            "scroll_view",
            "scroll_past",
            "profile_view_mailer",
            "profile_view_surprise_me",
            -> action
            else -> null
        }
    }

    override fun canHandle(data: Map<String, Any>): Boolean {
        return when (data.toTrackableEvent()) {
            // UNKNOWN is accepted as well, so data whose event the mapping cannot place still
            // reaches buildAndTrack.
            TrackableEvent.profile_view_on_swipe,
            TrackableEvent.undo_swipe,
            TrackableEvent.profile_options,
            TrackableEvent.profile_view_dr,
            TrackableEvent.profile_view_to_bottom,
            TrackableEvent.profile_view_shid_search,
            TrackableEvent.profile_view_notification,
            TrackableEvent.profile_view_from_list,
            TrackableEvent.profile_view_surprise_me,
            TrackableEvent.profile_view_mailer,
            TrackableEvent.write_message,
            TrackableEvent.view_contact,
            TrackableEvent.UNKNOWN -> true

            else -> false
        }
    }

    override fun buildAndTrack(data: Map<String, Any>): Boolean {
        // A missing profile_id, evt_ref or evt_loc makes this return false, while a value of any
        // other type makes the as String? cast throw.
        val profileId = data["profile_id"] as String? ?: return false
        // action takes precedence over event_type. If both are absent, the cast to non-null String
        // throws, and this cast runs before the evt_ref and evt_loc checks.
        val event = (data["action"] ?: data["event_type"]) as String
        val eventReference = data["evt_ref"] as String? ?: return false
        val eventLocation = data["evt_loc"] as String? ?: return false

        // Normalize action
        val action = normalizeAction(event)

        // Track via TrueView
        if (action != null) {
            // Example: action block is tracked as profile_blocked. An action that normalizeAction
            // does not know is skipped, yet buildAndTrack still returns true.
            snowPlowRealtimeTracker.track(eventLocation, eventReference, action, profileId)
        }

        return true
    }
}
