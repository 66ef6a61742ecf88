/*
 * Lists the VoIP analytics events as a closed set of data classes, each carrying an event name.
 * The call kinds add the profile id, and the rating and in-call kinds add stars and problems, or
 * call id and duration.
 */
package tracker.events

/** A VoIP analytics event; its type picks the schema it is sent under. */
sealed class TrackerEvent {
    abstract val event: String

    data class Click(override val event: String) : TrackerEvent()
    data class CallTrackerData(override val event: String, val profileId: String) : TrackerEvent()
    data class CallRatingTrackerData(override val event: String, val profileId: String, val stars: Int, val problems: List<String>) : TrackerEvent()
    data class DuringCallTrackerData(override val event: String, val profileId: String, val callId: String, val duration: Long) : TrackerEvent()
    data class MeetSettingTrackerData(override val event: String) : TrackerEvent()
    data class PermissionBannerTrackerData(override val event: String) : TrackerEvent()
    data class VoipMiscellaneousTrackerData(override val event: String) : TrackerEvent()
}
