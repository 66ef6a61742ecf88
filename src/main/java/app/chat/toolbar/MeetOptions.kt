/*
 * Carries the two flags for starting a video call and an audio call.
 */
package app.chat.toolbar

data class MeetOptions(
    val canStartVideoCall: Boolean,
    val canStartAudioCall: Boolean
)
