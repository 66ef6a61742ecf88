package app.tracking

import app.api.EventTrackingClient
import com.zalvara.android.data.network.soa_api.tracking.request.trackEvents.EventBody
import com.zalvara.android.data.preference.IPreferenceHelper
import executors.AppExecutors

/**
 * Sends the logged-in member's events to the backend's event tracking, off the calling thread, and
 * hands each to the [trackers] that handle it.
 */
class AnalyticsTracker(
    private val client: EventTrackingClient,
    private val preferenceHelper: IPreferenceHelper,
    private val executors: AppExecutors,
    private val trackers: List<BaseTracker> = emptyList()
) {
    fun track(params: Map<String, Any>) {
        trackers.filter { it.canHandle(params) }.forEach { it.handleFiltered(params) }
        executors.networkIO().execute {
            client.trackEvents(preferenceHelper.memberId, EventBody(listOf(params.mapValues { it.value.toString() })))
        }
    }
}
