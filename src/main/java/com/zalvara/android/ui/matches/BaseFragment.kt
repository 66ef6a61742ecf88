package com.zalvara.android.ui.matches

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.analytics.voip.MeetVoipTracker
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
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

    open fun getTAG(): String = javaClass.simpleName

    open fun getScreenID(): SCREEN? = null

    open fun getProfileType(): ProfileTypeConstants? = null

    /** This screen's journey: the one it was opened with, else one starting here. */
    open val eventJourney: EventJourney
        get() = extractEventJourney(arguments) ?: EventJourney(getScreenID()?.name.orEmpty(), loc = getProfileType()?.name.orEmpty())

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
