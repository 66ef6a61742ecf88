package com.zalvara.android.ui.matches

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.analytics.voip.MeetVoipTracker
import factory.EventJourneyFactory
import javax.inject.Inject
import journey.EventJourney
import meettracker.GlobalBroadcast
import permissions.PermissionHelper

/** Base of the list screens' fragments; carries the event journey between screens in their extras. */
abstract class BaseFragment : Fragment() {
    private val fragmentPermissionHelper by lazy { PermissionHelper(this) }

    /** Asks through this fragment, so the answer reaches its onRequestPermissionsResult. */
    fun getPermissionHelper() = fragmentPermissionHelper

    @Inject
    lateinit var eventJourneyFactory: EventJourneyFactory

    @Inject
    lateinit var zalvaraMeetTracker: GlobalBroadcast

    @Inject
    lateinit var meetTrackerVOIP: MeetVoipTracker

    companion object {
        private const val EVENT_JOURNEY = "event_journey"

        @JvmStatic
        fun extractEventJourney(extras: Bundle?): EventJourney? = extras?.getSerializable(EVENT_JOURNEY) as? EventJourney

        @JvmStatic
        fun putEventJourney(intent: Intent?, journey: EventJourney) {
            intent?.putExtra(EVENT_JOURNEY, journey)
        }
    }
}
