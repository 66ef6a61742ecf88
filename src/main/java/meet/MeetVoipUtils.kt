package meet

import app.analytics.voip.MeetVoipTracker
import com.zalvara.android.ui.chat.meet.receivers.CallType
import tracker.events.TrackerEvent

object MeetVoipUtils {
    /** A plans page opened from a pitch raised by a voice or video call. */
    fun trackCallType(tracker: MeetVoipTracker, callType: CallType) =
        tracker.trackEvent(TrackerEvent.VoipMiscellaneousTrackerData(if (callType == CallType.Voice) "premium_pitch_voice_view_plan" else "premium_pitch_video_view_plan"))
}
