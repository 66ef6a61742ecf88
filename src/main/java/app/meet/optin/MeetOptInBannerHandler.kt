/*
 * Sends click analytics for the chat opt-in and permission banners. Each default method is an
 * extension on ZalvaraMeetOptInBannerView, so an implementing class calls it on a banner view and
 * the event goes out through that view's meetTrackerVOIP as a TrackerEvent.Click. The event name
 * comes from the CallType: Voice gets the voice name and any other value gets the video name.
 */
package app.meet.optin

import com.zalvara.android.feature.zalvara_meet_voice.presentation.zalvara_meet_opt_in_banner.view.ZalvaraMeetOptInBannerView
import com.zalvara.android.ui.chat.meet.receivers.CallType
import tracker.events.TrackerEvent

interface MeetOptInBannerHandler {

    fun ZalvaraMeetOptInBannerView.trackOptInCtaClick(callType: CallType) {
        this.meetTrackerVOIP.trackEvent(TrackerEvent.Click(if (callType == CallType.Voice) "chat_voiceoptinbanner_cta_click" else "chat_videooptinbanner_cta_click"))
    }

    fun ZalvaraMeetOptInBannerView.trackOptInCloseClick(callType: CallType, callInformationBanner: Boolean) {
        // The callInformationBanner flag is checked first, so when it is true the call-info close
        // name is sent whatever the callType is, and the CallType check runs only when the flag is
        // false.
        val trackerEvent = if (callInformationBanner) "chat_voicecallinfobanner_close_click" else if (callType == CallType.Voice) "chat_voiceoptinbanner_close_click" else "chat_videoptinbanner_close_click"
        this.meetTrackerVOIP.trackEvent(TrackerEvent.Click(trackerEvent))
    }

    fun ZalvaraMeetOptInBannerView.trackPermissionCloseClick(callType: CallType) {
        this.meetTrackerVOIP.trackEvent(
            TrackerEvent.Click(
                if (callType == CallType.Voice) "chat_voicepermissionbanner_close_click" else
                    "chat_videopermissionbanner_close_click"
            )
        )
    }

    fun ZalvaraMeetOptInBannerView.trackPermissionCtaClick(callType: CallType) {
        this.meetTrackerVOIP.trackEvent(
            TrackerEvent.Click(
                if (callType == CallType.Voice) "chat_voicepermissionbanner_cta_click" else "chat_videopermissionbanner_cta_click"
            )
        )
    }
}
