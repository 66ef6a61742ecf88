/*
 * Gives list fragments a journey built from the one carried by their arguments or their activity's
 * intent. It passes that journey on through every startActivityForResult overload, and all of them
 * end in the four-argument form. The companion reads and writes the journey as the serializable
 * "event_journey" extra. A subclass must return a screen ID for a journey to be built; until then
 * a blank EventJourney is used.
 */
package com.zalvara.android.ui.matches

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.analytics.voip.MeetVoipTracker
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.tracking.metadata.TAB
import com.zalvara.android.ui.matches.revamp.BaseActivity
import com.zalvara.android.ui.matches.revamp.TrackingContext
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.constants.AppConstants
import factory.EventJourneyFactory
import javax.inject.Inject
import journey.EventJourney
import meettracker.GlobalBroadcast
import permissions.PermissionHelper

/** Base of the list screens' fragments; carries the event journey between screens in their extras. */
abstract class BaseFragment : Fragment(), TrackingContext {
    /**
     * Created on first use, not with the fragment.
     */
    private val fragmentPermissionHelper by lazy { PermissionHelper(this) }

    /** Asks through this fragment, so the answer reaches its onRequestPermissionsResult. */
    fun getPermissionHelper() = fragmentPermissionHelper

    @Inject
    lateinit var eventJourneyFactory: EventJourneyFactory

    @Inject
    lateinit var zalvaraMeetTracker: GlobalBroadcast

    @Inject
    lateinit var meetTrackerVOIP: MeetVoipTracker

    /**
     * Log tag used by log; the class's simple name unless overridden.
     */
    open fun getTAG(): String = javaClass.simpleName

    override fun getScreenID(): SCREEN? = null

    override fun getTabID(): TAB? = null

    /** The list this screen shows, when it shows one. */
    override fun getProfileType(): ProfileTypeConstants? = null

    open fun setUp(view: View) {}

    /** Asks the main screen to open [items]' panel. */
    open fun sentSignalToOpenSelectedPanel(items: AppConstants.PANEL_ITEMS) {}

    /** This screen's journey, continuing the one its arguments or its activity's intent carry. */
    override fun getEventJourney(): EventJourney = getScreenID()?.let {
        // Arguments win: a journey there is used even when the activity's intent carries another.
        // eventJourneyFactory must be injected before this runs.
        eventJourneyFactory.create(extractEventJourney(arguments) ?: extractEventJourney(activity?.intent?.extras),
            getProfileType(), it, getTabID(), getTrackingAttributes())
    } ?: EventJourney()

    fun log(message: String) {
        Log.d(getTAG(), message)
    }

    /**
     * Routed with withJourney true, so plain calls attach the journey too.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int) = startActivityForResult(intent, requestCode, null, true)

    fun startActivityForResult(intent: Intent, requestCode: Int, withJourney: Boolean) = startActivityForResult(intent, requestCode, null, withJourney)

    /** [withJourney] false keeps the journey the intent already carries. */
    fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?, withJourney: Boolean) {
        // This overwrites any "event_journey" extra the intent already has.
        if (withJourney) putEventJourney(intent, getEventJourney())
        super.startActivityForResult(intent, requestCode, options)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) = startActivityForResult(intent, requestCode, options, true)

    /**
     * Shown only when the host is the revamp BaseActivity; any other host shows nothing.
     */
    fun showMessage(message: String?) {
        (activity as? BaseActivity)?.showMessage(message)
    }

    open fun onError(message: String?) = showMessage(message)

    /** An error dialog needs the fragment on a live activity. */
    fun canShowErrorDialog(): Boolean = isAdded && activity?.isFinishing == false

    /**
     * requireContext throws when the fragment is not attached, so callers can check
     * canShowErrorDialog first.
     */
    fun showAlertPopup(message: String?, title: String?) {
        AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    companion object {
        private const val EVENT_JOURNEY = "event_journey"

        @JvmStatic
        fun extractEventJourney(extras: Bundle?): EventJourney? = extras?.getSerializable(EVENT_JOURNEY) as? EventJourney

        @JvmStatic
        fun putEventJourney(intent: Intent?, journey: EventJourney?) {
            // A null intent is ignored.
            intent?.putExtra(EVENT_JOURNEY, journey)
        }

        /**
         * Adds to the fragment's existing arguments, keeping their other keys, or attaches a new
         * bundle when it has none.
         */
        @JvmStatic
        fun setEventJourney(fragment: Fragment, journey: EventJourney?) {
            (fragment.arguments ?: Bundle().also { fragment.arguments = it }).putSerializable(EVENT_JOURNEY, journey)
        }
    }
}
