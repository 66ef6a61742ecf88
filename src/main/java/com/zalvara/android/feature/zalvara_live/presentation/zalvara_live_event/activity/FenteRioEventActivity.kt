/*
 * Hosts a live event screen. It reads event data from the launching intent, builds a container
 * fragment from that data and keeps the screen on while resumed. The meet manager is flagged as in
 * an event from onStart until onDestroy, and the refresh gate is re-enabled on every stop. A
 * relaunch that comes from a notification is tracked. When asked to open the event call, the
 * activity starts the call screen and removes its own task.
 */
package com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event.activity

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.patelshaadi.android.R
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_listing.fragment.FenteRioEventData
import com.zalvara.android.zalvara_live.presentation.zalvara_live_container.fragment.FenteRioContainerFragment
import com.zalvara.android.zalvara_live.presentation.zalvara_live_container.scenes.onboarding_video.OnboardingVideoData
import com.zalvara.android.ui.chat.meet.IZalvaraMeetManager
import com.zalvara.kmm.zalvara_live.domain.usecase.zalvara_live_tracking.FenteRioTrackingEvents
import com.shaaditech.helpers.activity.BaseActivity
import app.binding.ActivityFenteRioEventBinding
import app.di3.InjectorHolder
import app.liveevent.repository.RefreshGate
import app.liveevents.applyTransparentSystemBars
import app.welrovo.FenteRioNavigation
import analytics.TrackingAnalytics
import listeners.ShaadiLiveEventListener
import javax.inject.Inject

class FenteRioEventActivity : BaseActivity<ActivityFenteRioEventBinding>(), ShaadiLiveEventListener {

    @Inject
    lateinit var tracking: TrackingAnalytics

    @Inject
    lateinit var zalvaraMeetManager: IZalvaraMeetManager

    /**
     * Resolved once, on first access in onCreate, from the intent that created the activity. It is
     * null if the extra is missing, in which case no fragment is shown and no notification
     * tracking fires.
     */
    private val eventData by lazy {
        intent.getParcelableExtra<FenteRioEventData>("event_params")
    }

    override fun getLayoutResourceID(): Int = R.layout.activity_zalvara_live_event

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before anything touches tracking or zalvaraMeetManager, because
        // reading a lateinit field before it is set throws.
        injectDependencies()
        applyTransparentSystemBars()
        showContainerFragment()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag is set in onStart but cleared only here, so it stays true while the activity is
        // stopped in the background.
        zalvaraMeetManager.isInFenteRioEvent = false
    }

    /**
     * Called when the activity receives a new intent while it is already running.
     * Passes the intent to [handleNotificationIntent] for Zalvara Live call
     * push-notification tracking.
     *
     * @param intent The new [Intent] object that was used to re-launch the activity.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleNotificationIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so the screen is kept on only while this activity is in the
        // foreground.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStart() {
        super.onStart()
        zalvaraMeetManager.isInFenteRioEvent = true
    }

    override fun onStop() {
        super.onStop()
        // The gate is enabled every time the activity leaves view. Nothing in this class disables
        // it.
        RefreshGate.isEnabled = true
    }

    override fun openEventCall(eventId: String) {
        FenteRioNavigation.openCallActivityForEvent(this, eventId)
        // Removing the task means backing out of the call screen does not return to this event
        // screen.
        finishAndRemoveTask()
    }

    private fun showContainerFragment() {
        // For example, two onboarding videos become two OnboardingVideoData entries, each holding
        // its thumbnail and video URL.
        eventData?.let { eventData ->
            val onboardingVideoData = eventData.onboardingData.onboardingVideos.map { video ->
                OnboardingVideoData(video.thumbnail, video.videoUrl)
            }
            val fragment = FenteRioContainerFragment.newInstance(
                bundleOf(
                    "event_id" to eventData.eventId,
                    "onbarding_video_data" to onboardingVideoData,
                    "onboarding_data" to eventData.onboardingData
                )
            )
            // This runs on every onCreate, including recreation, so a new fragment replaces
            // whatever sits in the container.
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                replace(getBinding().container.id, fragment)
            }
        }
    }

    /**
     * If the intent comes from a notification and event data is present, fires a
     * [FenteRioTrackingEvents.CALL_PUSH_NOTIFICATION_CLICKED] tracking event.
     *
     * @param intent The [Intent] containing potential notification extras.
     */
    private fun handleNotificationIntent(intent: Intent?) {
        // The event data still comes from the original launching intent. Only the new intent is
        // checked, and only for the presence of the "is_from_notification" key; its value is
        // ignored.
        val eventData = this.eventData
        intent?.let {
            if (intent.hasExtra("is_from_notification") && eventData != null) {
                tracking(
                    TrackingAnalytics.Event(
                        FenteRioTrackingEvents.CALL_PUSH_NOTIFICATION_CLICKED,
                        eventData.eventId,
                        null,
                        null
                    )
                )
            }
        }
    }

    private fun injectDependencies() {
        val appComponent = InjectorHolder.injector
        appComponent.injectFenteRioEvent(this)
    }
}
