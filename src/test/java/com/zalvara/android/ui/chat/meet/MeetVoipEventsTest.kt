/*
 * Drives the meet manager with Meet SDK broadcasts and checks the events it queues on
 * sdkEventChannel. It also checks that VoIP tracker events are filed under the member logged in
 * when each was sent, and how CallStateResolver picks a call state from shared preferences and
 * granted permissions. Each broadcast goes through sdkSends: send, drain the main looper so the
 * receiver runs, then read the next event with a timeout.
 */
package com.zalvara.android.ui.chat.meet

import android.Manifest
import android.os.Bundle
import android.os.Looper
import app.di3.InjectorHolder
import app.voip.CallState
import app.voip.CallStateResolver
import app.voip.repository.VoipBannerRepository
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.ui.chat.meet.IZalvaraMeetSdkEventSource.Events
import com.zalvara.android.ui.chat.meet.receivers.CallType
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdk.MeetActions
import sdk.MeetSdk
import tracker.events.TrackerEvent

@RunWith(RobolectricTestRunner::class)
class MeetVoipEventsTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private val app get() = RuntimeEnvironment.getApplication()
    private val manager get() = InjectorHolder.injector.zalvaraMeetManager()

    /**
     * Only String, Long, Int and Boolean extras go into the bundle; a value of any other type
     * falls through the when and is skipped.
     */
    private fun sdkSends(action: String, vararg extras: Pair<String, Any>): Events {
        MeetSdk.send(app, action, Bundle().apply {
            extras.forEach { (key, value) ->
                when (value) {
                    is String -> putString(key, value)
                    is Long -> putLong(key, value)
                    is Int -> putInt(key, value)
                    is Boolean -> putBoolean(key, value)
                }
            }
        })
        // The broadcast is delivered on the main looper, so the looper must be idled before the
        // channel has anything to receive.
        shadowOf(Looper.getMainLooper()).idle()
        // withTimeout makes a broadcast that queues nothing throw after 5000 ms instead of
        // blocking the test for good.
        return runBlocking { withTimeout(5000) { manager.sdkEventChannel.receive() } }
    }

    @Test
    fun sdkBroadcastsBecomeMeetEvents() {
        // The expected event carries CallContext.ZalvaraMeet although the broadcast says
        // "elsewhere", and the type string "video" becomes CallType.Video.
        assertEquals(Events.IncomingCall("c1", "ZLV1002", 42L, CallType.Video, CallContext.ZalvaraMeet),
            sdkSends(MeetActions.INCOMING_CALL, "callid" to "c1", "srcnumber" to "ZLV1002", "callstarttime" to 42L,
                "callType" to "video", "callcontext" to "elsewhere"))
        // Extras left out of the broadcast come through as an empty source number and a zero start
        // time.
        assertEquals(Events.MissedCall("c2", "", 0L), sdkSends(MeetActions.MISSED_CALL, "callid" to "c2"))
        assertEquals(Events.LogOut, sdkSends(MeetActions.LOGGED_IN_ELSEWHERE))

        // The first three events are read before initialize(). After it, the channel first yields
        // SdkInitialized, which must be drained before the later sdkSends reads.
        manager.initialize()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Events.SdkInitialized, runBlocking { manager.sdkEventChannel.receive() })
        // A ringing broadcast with iscallwaiting true is expected as RemoteBusy, with empty
        // strings for the two fields not sent.
        assertEquals(Events.RemoteBusy("c3", "", ""), sdkSends(MeetActions.CALL_RINGING, "callid" to "c3", "iscallwaiting" to true))
        // Only the isremotemute flag together with mute true is expected to give RemoteAudioMuted.
        assertEquals(Events.RemoteAudioMuted, sdkSends(MeetActions.MUTE, "isremotemute" to true, "mute" to true))
        // The quality code 2 is expected to map to BAD.
        assertEquals(Events.CallQualityChanged(Events.CallQualityChanged.Quality.BAD),
            sdkSends(MeetActions.CALL_QUALITY, "callid" to "c3", "callquality" to 2))
    }

    @Test
    fun broadcastsWithoutACallIdSendNoEvent() {
        manager.initialize()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Events.SdkInitialized, runBlocking { manager.sdkEventChannel.receive() })
        // None of these three broadcasts carries a callid, and the login result is "pending", so
        // none may queue an event. If one did, the NETWORK_ERROR read below would receive it
        // instead and fail.
        MeetSdk.send(app, MeetActions.INCOMING_CALL)
        MeetSdk.send(app, MeetActions.CALL_QUALITY, Bundle().apply { putInt("callquality", 5) })
        MeetSdk.send(app, MeetActions.LOGIN, Bundle().apply { putString("RESULT", "pending") })
        assertEquals(Events.NetworkError, sdkSends(MeetActions.NETWORK_ERROR))
    }

    @Test
    fun voipEventsCarryTheMemberLoggedInWhenSent() {
        val tracker = InjectorHolder.injector.getMeetVoipTracker()
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        tracker.trackEvent(TrackerEvent.Click("chat_voiceoptinbanner_cta_click"))
        // Tracking runs asynchronously, so the test waits until the backend has stored an event
        // under the first member before logging in as the second.
        awaitMain { backendRule.backend.trackedEvents["ZLV1001"] != null }
        backendRule.logIn("ZLV1002", "rohan.m@example.com", "Rohan@5678")
        tracker.trackEvent(TrackerEvent.CallTrackerData("voice_call_initiate_click", "ZLV1001"))
        awaitMain { backendRule.backend.trackedEvents["ZLV1002"] != null }
        // single() requires exactly one event under the second member, so the click sent before
        // the second login must not have landed there.
        val event = backendRule.backend.trackedEvents.getValue("ZLV1002").single()
        assertEquals("ZLV1002", event.get("memberlogin").asString)
        assertEquals("voice_call_initiate_click", event.get("event").asString)
    }

    @Test
    fun callStateFollowsTheSettingsAndPermissions() {
        val prefs = app.getSharedPreferences("voip_banner", 0)
        val resolver = CallStateResolver(VoipBannerRepository(app))
        // With no preferences set and no permissions granted, the resolver offers to activate
        // voice calling.
        assertEquals(CallState.ActivateCalling(CallType.Voice), resolver().callState)
        // commit() writes synchronously, so the next resolver() call already reads the new flag.
        prefs.edit().putBoolean("calling_enabled", true).commit()
        // With calling enabled but the permissions missing, the state moves to the permissions
        // banner.
        assertEquals(CallState.ShowPermissionsBanner(CallType.Voice), resolver().callState)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
        // Once both permissions are granted, the offered call type becomes video.
        assertEquals(CallState.ActivateCalling(CallType.Video), resolver().callState)
        prefs.edit().putBoolean("hide_calling", true).commit()
        // hide_calling overrides both the enabled flag and the granted permissions.
        assertEquals(CallState.CallingHidden, resolver().callState)
    }
}
