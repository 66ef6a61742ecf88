/*
 * Drives the meet opt-in banner view through BannerState values under Robolectric. It checks what
 * the banner shows, which parent and banner actions it calls, what permission and SDK state it
 * leaves in the injector, and which click events reach the backend. The banner is built lazily
 * inside a bare activity and bound to actions that append to asked, so asked keeps the order of
 * calls. show feeds a state, click taps a view, and each then drains the main looper; tracked
 * reads the event names stored for ZLV1001.
 */
package com.zalvara.android.feature.zalvara_meet_voice

import android.Manifest
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.di3.InjectorHolder
import com.zalvara.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.feature.zalvara_meet_voice.presentation.zalvara_meet_opt_in_banner.view.ZalvaraMeetOptInBannerView
import com.zalvara.android.ui.chat.meet.IZalvaraMeetSdkEventSource
import com.zalvara.android.ui.chat.meet.receivers.CallType
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import optin.BannerActions
import optin.BannerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import parentactions.ParentActions
import permissions.PermissionHelper

@RunWith(RobolectricTestRunner::class)
class MeetOptInBannerTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * Lazy, so the activity and the banner are first built when a test first uses them, which in
     * both tests comes after logIn.
     */
    private val screen by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }
    private val asked = mutableListOf<String>()
    private val banner by lazy {
        ZalvaraMeetOptInBannerView(screen).also { view ->
            screen.setContentView(FrameLayout(screen).apply { addView(view) })
            view.bind(object : ParentActions {
                override fun setHasShownLaunchBanner() { asked += "launch shown" }
                override fun openSettingsBottomSheet(callType: CallType) { asked += "settings $callType" }
            }, object : BannerActions {
                override fun onBannerDismissed() { asked += "dismissed" }
            }, PermissionHelper(screen))
        }
    }

    private fun show(state: BannerState) = banner.onState(state).also { ShadowLooper.idleMainLooper() }
    private fun text(id: Int) = banner.findViewById<TextView>(id).text.toString()
    private fun click(id: Int) = banner.findViewById<View>(id).performClick().also { ShadowLooper.idleMainLooper() }
    /**
     * Each tracked entry is a JSON object whose "event" field is read; a login with no entries
     * gives an empty list instead of null.
     */
    private fun tracked() = backendRule.backend.trackedEvents["ZLV1001"].orEmpty().map { it.get("event").asString }

    @Test
    fun bannerAsksForCallPermissionsAndStartsMeetCalls() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        show(BannerState.Launch)
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(View.GONE, banner.findViewById<View>(R.id.group_activate).visibility)

        show(BannerState.PermissionPrompt(CallType.Voice))
        // Showing the same prompt twice must not stack a second prompt view; the container keeps
        // one child.
        show(BannerState.PermissionPrompt(CallType.Voice))
        assertEquals(1, banner.findViewById<FrameLayout>(R.id.banner_container).childCount)
        assertEquals("Allow microphone and phone access to take voice calls", text(R.id.tv_permission_title))
        shadowOf(screen.application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
        click(R.id.btn_allow)
        // The calls come in this order: two launch-shown calls from the states shown so far, then
        // the dismissal after the allow tap.
        assertEquals(listOf("launch shown", "launch shown", "dismissed"), asked)
        // The timeout bounds the wait on the SDK event channel, so a missing initialisation fails
        // within five seconds instead of hanging the test.
        assertEquals(IZalvaraMeetSdkEventSource.Events.SdkInitialized,
            runBlocking { withTimeout(5000) { InjectorHolder.injector.zalvaraMeetManager().sdkEventChannel.receive() } })
        assertTrue(InjectorHolder.injector.meetPermissionState().permissionGranted.value!!)
        // The click event reaches the backend asynchronously, so the test waits for it before
        // asserting it.
        awaitMain { "chat_voicepermissionbanner_cta_click" in tracked() }
        assertTrue("chat_voicepermissionbanner_cta_click" in tracked())

        show(BannerState.Hidden)
        assertEquals(View.GONE, banner.visibility)
    }

    @Test
    fun deniedBannersLeadToTheSettingsSheet() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        show(BannerState.PermissionDenied(CallType.Video))
        assertEquals("Turn on calls in settings so that she can call you", text(R.id.tv_denied_desc))
        click(R.id.btn_settings)
        show(BannerState.PermissionDenied(CallType.Voice))
        assertEquals(View.VISIBLE, banner.findViewById<View>(R.id.group_activate).visibility)
        click(R.id.btn_activate)
        show(BannerState.Launch)
        click(R.id.iv_close_dialog)
        // The two settings calls come first, video before voice, and the dismissal from the close
        // icon comes last.
        assertEquals(listOf("settings Video", "settings Voice", "launch shown", "dismissed"), asked)
        // Three taps were tracked; comparing sets ignores the order in which they arrived.
        awaitMain { tracked().size == 3 }
        assertEquals(setOf("chat_videooptinbanner_cta_click", "chat_voiceoptinbanner_cta_click", "chat_voicecallinfobanner_close_click"), tracked().toSet())
    }
}
