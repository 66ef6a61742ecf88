package meettracking

import app.analytics.voip.MeetVoipTracker
import tracker.events.TrackerEvent

/** Tracks how asking for a meet call with a profile ended. */
object DataTracking {
    fun track(tracker: MeetVoipTracker, profileId: String, status: String) =
        tracker.trackEvent(TrackerEvent.CallTrackerData("call_request_$status", profileId))
}
