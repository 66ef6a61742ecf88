/*
 * Models each SDK broadcast as one case of a sealed class, so a when over Events can be checked
 * for exhaustiveness. Objects stand for signals with no payload, such as login results or network
 * errors. Data classes carry the call ID, numbers, reasons or timestamps that an event brings.
 */
package com.zalvara.android.ui.chat.meet

import com.zalvara.android.ui.chat.meet.receivers.CallType

/** The VoIP SDK's broadcasts, as events. */
interface IZalvaraMeetSdkEventSource {
    sealed class Events {
        object SdkInitialized : Events()
        object SDKError : Events()
        object LoginSuccess : Events()
        object LoginFailed : Events()
        object ActivationSuccess : Events()
        object ActivationFailed : Events()
        object LogOut : Events()
        object CallRinging : Events()
        object NetworkError : Events()
        object RemoteAudioMuted : Events()
        object RemoteAudioUnMuted : Events()
        object RemoteVideoMuted : Events()
        object RemoteVideoUnMuted : Events()
        data class PermissionsMissing(val message: String) : Events()
        /**
         * An incoming call carries its kind as a CallType and what it belongs to as a CallContext.
         */
        data class IncomingCall(val callId: String, val srcNumber: String, val callStartTime: Long, val callType: CallType, val callContext: CallContext) : Events()
        data class MissedCall(val callId: String, val callerId: String, val timestamp: Long) : Events()
        data class VideoCallEnded(val callId: String, val endReason: String) : Events()
        data class RemoteBusy(val callId: String, val number: String, val reason: String) : Events()
        data class NoAnswer(val callId: String, val number: String, val reason: String) : Events()
        data class CallConnected(val callId: String) : Events()
        /**
         * Quality has just two levels, GOOD and BAD.
         */
        data class CallQualityChanged(val quality: Quality) : Events() {
            enum class Quality { GOOD, BAD }
        }
    }
}
