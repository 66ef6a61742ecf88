/*
 * Names the broadcast actions, which MeetSdk sends as intents limited to the app's own package.
 */
package sdk

/** Stands in for the VoIP SDK's broadcast action names (the vendor SDK is not served). */
object MeetActions {
    const val SDK_INIT = "sdk.meet.SDK_INIT"
    const val LOGIN = "sdk.meet.LOGIN"
    const val ACTIVATION = "sdk.meet.ACTIVATION"
    const val PERMISSIONS_MISSING = "sdk.meet.PERMISSIONS_MISSING"
    const val VIDEO_CALL_ENDED = "sdk.meet.VIDEO_CALL_ENDED"
    const val REMOTE_BUSY = "sdk.meet.REMOTE_BUSY"
    const val CALL_RINGING = "sdk.meet.CALL_RINGING"
    const val CALL_CONNECTED = "sdk.meet.CALL_CONNECTED"
    const val NO_ANSWER = "sdk.meet.NO_ANSWER"
    const val CALL_CONNECTED_WITH_ID = "sdk.meet.CALL_CONNECTED_WITH_ID"
    const val CALL_ENDED_EXTRAS = "sdk.meet.CALL_ENDED_EXTRAS"
    const val MUTE = "sdk.meet.MUTE"
    const val MUTE_ACK = "sdk.meet.MUTE_ACK"
    const val NETWORK_ERROR = "sdk.meet.NETWORK_ERROR"
    const val CALL_QUALITY = "sdk.meet.CALL_QUALITY"
    const val INCOMING_CALL = "sdk.meet.INCOMING_CALL"
    const val MISSED_CALL = "sdk.meet.MISSED_CALL"
    const val LOGGED_IN_ELSEWHERE = "sdk.meet.LOGGED_IN_ELSEWHERE"
}
