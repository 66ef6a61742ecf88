/*
 * Sends a call-start click event named by call type and tagged with the profile id.
 */
package app.chat.calls

import app.analytics.voip.MeetVoipTracker
import com.zalvara.android.ui.chat.meet.receivers.CallType
import tracker.events.TrackerEvent

fun MeetVoipTracker.trackCallInitiated(
        callType: CallType,
        profileId: String
) {
    // Any call type other than Voice falls into the video event name.
    val eventName = when (callType) {
        CallType.Voice -> "voice_call_initiate_click"
        else -> "video_call_initiate_click"
    }
    trackEvent(
            TrackerEvent.CallTrackerData(eventName, profileId)
    )
}
