/*
 * Builds a self-describing Snowplow event from app-launch-to-destination data and sends it through
 * a tracker created for the current member. canHandle admits only the app_launch_to_destination
 * event. Both filtered hooks cut the map down to its name entry before BaseTracker sees it.
 * buildAndTrack merges the event fields with fixed platform and build values and the member login,
 * drops nulls, and tracks the result under the AppLaunchToDestination 2-0-0 schema.
 */
package app.tracking

import android.os.Build
import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.utils.tracking.TrackingHelper
import com.snowplowanalytics.snowplow.tracker.events.SelfDescribing
import com.snowplowanalytics.snowplow.tracker.payload.SelfDescribingJson
import app.member.MemberRepository2
import executors.AppExecutors
import trackerfactory.SnowplowTrackerFactory
import eventmapping.toTrackableEvent

/**
 * Tracks app launch to destination events and sends them to Snowplow
 *
 * Input fields:
 * - name: name of the destination
 * - duration: time taken to reach the destination
 * - refresh: refresh flag
 *
 * Valid events: app_launch_to_destination
 */
class AppLaunchToDestinationTracker(
    executors: AppExecutors,
    private val memberRepo: MemberRepository2
) : BaseTracker(executors) {

    override val trackerName = "ALTDTracker"

    override protected fun sendFiltered(filteredMap: Map<String, Any>) {
        // Any key other than name is discarded, so a map holding name, duration and refresh
        // reaches the base class with only its name.
        val filtered = filteredMap.filter {
            it.key == "name"
        }
        super.sendFiltered(filtered)
    }

    override fun handleFiltered(filteredMap: Map<String, Any>): Boolean {
        val filtered = filteredMap.filter {
            it.key == "name"
        }
        return super.handleFiltered(filtered)
    }

    override fun buildAndTrack(data: Map<String, Any>): Boolean {
        // This is null when no member data or account is loaded; the login is then left out of the
        // payload but is still passed to the tracker factory.
        val memberlogin = memberRepo.getMemberData()?.account?.memberlogin
        val userIdData = mapOf(
            "memberlogin" to memberlogin
        )
        val commonData = mapOf(
            "platform" to "android",
            "os_version" to Build.VERSION.SDK_INT,
            "version_name" to "9.17.3",
            "version_code" to 84,
            "env" to "release/patel"
        )
        // Merge all payload fields, filter out null values
        val payload = mapOf(
            "name" to data["name"],
            "duration" to data["duration"],
            "refresh" to data["refresh"]
        ) + commonData + userIdData


        // Example: data with name and duration but no refresh, and no member, gives a payload of
        // name, duration and the five common fields.
        val cleanPayload = payload.filterValues { it != null }

        val tracker = SnowplowTrackerFactory.createTracker(TrackingHelper.getAppilicationContext(),
            memberlogin)
        val event = SelfDescribing.builder()
            .eventData(
                SelfDescribingJson(
                    "iglu:com.zalvara/AppLaunchToDestination/jsonschema/2-0-0",
                    cleanPayload
                )
            )
            .build()

        tracker.track(event)

        // Returns true after every send; nothing here reports a failed track.
        return true
    }

    override fun canHandle(data: Map<String, Any>): Boolean {
        return SUPPORTED_EVENTS.contains(data.toTrackableEvent())
    }

    companion object {
        private val SUPPORTED_EVENTS = listOf(
            TrackableEvent.app_launch_to_destination
        )
    }
}
