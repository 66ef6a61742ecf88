/*
 * Translates SDK status broadcasts into IZalvaraMeetSdkEventSource events on the channel passed to
 * the constructor. onReceive switches on the intent action inside goAsync and reads extras by the
 * companion keys or by literal names. Each broadcast sends at most one event, and unknown actions
 * send none. Several branches send nothing for some extra values: an unexpected RESULT, a local
 * mute, a mute acknowledgement or a call-quality report without a call id.
 */
package com.zalvara.android.ui.chat.meet.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ca.Utils.CSConstants.MuteMediaType
import com.zalvara.android.ui.chat.meet.IZalvaraMeetSdkEventSource
import com.zalvara.android.ui.chat.meet.MuteType
import com.zalvara.android.utils.extensions.toMap
import kotlinx.coroutines.channels.SendChannel
import sdk.MeetActions

/**
 * Every event goes to sdkEvents; send is a suspend call, which is why all the sending happens
 * inside the goAsync block.
 */
class ZalvaraMeetBroadcastReceiver(private val sdkEvents: SendChannel<IZalvaraMeetSdkEventSource.Events>) :
    BroadcastReceiver() {
    /**
     * Extra key names read in onReceive; isCallWaiting holds a key name, not a flag.
     */
    companion object {
        const val callIdKey = "callid"
        const val neededPermissionKey = "neededpermission"
        const val endReasonKey = "endReason"
        const val callQualityKey = "callquality"
        const val isCallWaiting = "iscallwaiting"
    }

    override fun onReceive(context: Context?, intent: Intent) {
        goAsync {
            when (intent.action) {
                MeetActions.SDK_INIT -> {
                    // Success sends SdkInitialized and returns at once. Any other result sends
                    // SDKError only when RESULTCODE is 13, so other failures, or a missing code
                    // read as 0, send nothing.
                    if (intent.getStringExtra("RESULT") == "success") {
                        sdkEvents.send(IZalvaraMeetSdkEventSource.Events.SdkInitialized)
                        return@goAsync
                    }
                    if (intent.getIntExtra("RESULTCODE", 0) == 13)
                        sdkEvents.send(IZalvaraMeetSdkEventSource.Events.SDKError)
                }
                MeetActions.LOGIN -> {
                    // A RESULT that is missing or is neither "success" nor "failure" sends no
                    // event; ACTIVATION below follows the same rule.
                    if (intent.getStringExtra("RESULT") == "success")
                        sdkEvents.send(IZalvaraMeetSdkEventSource.Events.LoginSuccess)
                    else if (intent.getStringExtra("RESULT") == "failure")
                        sdkEvents.send(IZalvaraMeetSdkEventSource.Events.LoginFailed)
                }

                MeetActions.ACTIVATION -> {
                    if (intent.getStringExtra("RESULT") == "success")
                        sdkEvents.send(IZalvaraMeetSdkEventSource.Events.ActivationSuccess)
                    else if (intent.getStringExtra("RESULT") == "failure")
                        sdkEvents.send(IZalvaraMeetSdkEventSource.Events.ActivationFailed)
                }

                MeetActions.PERMISSIONS_MISSING -> {
                    // A missing permission extra appears in the text as "null", because the
                    // nullable string is interpolated directly.
                    val permissionMessage = "Needed Permission ${intent.getStringExtra(neededPermissionKey)}, is missing. Please add this permission in the Manifest"
                    sdkEvents.send(IZalvaraMeetSdkEventSource.Events.PermissionsMissing(permissionMessage))
                }

                MeetActions.VIDEO_CALL_ENDED -> {
                    // Missing call id or end reason become empty strings, so the event never
                    // carries nulls.
                    val callid = intent.getStringExtra(callIdKey) ?: ""
                    val endReason = intent.getStringExtra(endReasonKey) ?: ""
                    sdkEvents.send(IZalvaraMeetSdkEventSource.Events.VideoCallEnded(callid, endReason))
                }
                // REMOTE_BUSY fills all three fields with empty strings, while the call-waiting
                // path below passes the call id.
                MeetActions.REMOTE_BUSY -> sdkEvents.send(IZalvaraMeetSdkEventSource.Events.RemoteBusy("", "", ""))
                MeetActions.CALL_RINGING -> {
                    val callid = intent.getStringExtra(callIdKey) ?: ""
                    val isCallWaiting: Boolean = intent.getBooleanExtra(isCallWaiting, false)
                    // A ringing broadcast marked as call waiting is reported as RemoteBusy with
                    // its call id; otherwise CallRinging is sent and carries no data.
                    if (isCallWaiting)
                        sdkEvents.send(IZalvaraMeetSdkEventSource.Events.RemoteBusy(callid, "", ""))
                    else
                        sdkEvents.send(IZalvaraMeetSdkEventSource.Events.CallRinging)
                }
                MeetActions.CALL_CONNECTED -> {
                    // The literal "callid" equals callIdKey, so this branch and
                    // CALL_CONNECTED_WITH_ID send the same event for the same extras.
                    val callId = intent.getStringExtra("callid") ?: ""
                    sdkEvents.send(IZalvaraMeetSdkEventSource.Events.CallConnected(callId))
                }
                MeetActions.NO_ANSWER -> {
                    val callid = intent.getStringExtra(callIdKey) ?: ""
                    // The end reason is always the fixed string "noanswer" and the middle field is
                    // empty.
                    sdkEvents.send(IZalvaraMeetSdkEventSource.Events.NoAnswer(callid, "", "noanswer"))
                }
                MeetActions.CALL_CONNECTED_WITH_ID -> {
                    sdkEvents.send(IZalvaraMeetSdkEventSource.Events.CallConnected(intent.getStringExtra(callIdKey) ?: ""))
                }
                MeetActions.CALL_ENDED_EXTRAS -> {
                    intent.extras?.let {
                        it.toMap()?.let { map ->
                            for ((key, value) in map) {
                                " $key, $value"
                            }
                        }
                    }
                    // The event is built exactly as in VIDEO_CALL_ENDED, with the same
                    // empty-string defaults.
                    val callid = intent.getStringExtra(callIdKey) ?: ""
                    val endReason = intent.getStringExtra(endReasonKey) ?: ""
                    sdkEvents.send(IZalvaraMeetSdkEventSource.Events.VideoCallEnded(callid, endReason))
                }
                MeetActions.MUTE -> {
                    val isRemoteMute: Boolean = intent.getBooleanExtra("isremotemute", false)
                    val isMuted: Boolean = intent.getBooleanExtra("mute", false)
                    // The int extra is compared with the voice entry's ordinal; any other value is
                    // treated as video, and a missing extra reads as 0 and is classified the same
                    // way as 0.
                    val muteType: MuteType = if (intent.getIntExtra("mediatype", 0) == MuteMediaType.E_MEDIA_TYPE_VOICE.ordinal)
                        MuteType.AUDIO
                    else
                        MuteType.VIDEO

                    // Only remote mute changes send events. The mute flag and media type then pick
                    // one of four: for example, isremotemute true, mute false and the voice type
                    // give RemoteAudioUnMuted.
                    if (isRemoteMute) {
                        if (isMuted) {
                            if (muteType == MuteType.AUDIO)
                                sdkEvents.send(IZalvaraMeetSdkEventSource.Events.RemoteAudioMuted.apply { toString() })
                            else
                                sdkEvents.send(IZalvaraMeetSdkEventSource.Events.RemoteVideoMuted.apply { toString() })
                        } else {
                            if (muteType == MuteType.AUDIO)
                                sdkEvents.send(IZalvaraMeetSdkEventSource.Events.RemoteAudioUnMuted.apply { toString() })
                            else
                                sdkEvents.send(IZalvaraMeetSdkEventSource.Events.RemoteVideoUnMuted.apply { toString() })
                        }
                    }
                }
                // MUTE_ACK reads the mute flag but sends no event.
                MeetActions.MUTE_ACK -> {
                    val isMuted: Boolean = intent.getBooleanExtra("mute", false)

                    "MUTE ACK, Is Muted? $isMuted"
                }
                MeetActions.NETWORK_ERROR -> {
                    sdkEvents.send(IZalvaraMeetSdkEventSource.Events.NetworkError)
                }
                MeetActions.CALL_QUALITY -> {

                    // A missing or empty call id ends the async block with no event; the id is
                    // checked here but is not part of the event.
                    intent.getStringExtra(callIdKey).let { callId ->
                        if (callId.isNullOrEmpty())
                            return@goAsync

                        val callQualityStars = intent.getIntExtra(callQualityKey, 0)
                        "Call quality is: $callQualityStars"


                        // Ratings of 3 or more count as GOOD. For example, 3 gives GOOD and 2
                        // gives BAD, and a missing rating reads as 0 and gives BAD.
                        val callQuality = if (callQualityStars >= 3)
                            IZalvaraMeetSdkEventSource.Events.CallQualityChanged.Quality.GOOD
                        else
                            IZalvaraMeetSdkEventSource.Events.CallQualityChanged.Quality.BAD


                        sdkEvents.send(IZalvaraMeetSdkEventSource.Events.CallQualityChanged(callQuality))
                    }
                }
                else -> intent.action
            }
        }
    }
}
