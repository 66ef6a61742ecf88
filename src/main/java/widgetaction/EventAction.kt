/*
 * Lists the live-event widget's actions as a closed set, so a when over them can be exhaustive.
 * The objects carry no data; the rest carry the event details, ids, call type, url or tracking
 * strings that handling them needs.
 */
package widgetaction

import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_listing.repository.model.FenteRioCallType
import model.EventDetails

/** What the live-event widget asks its view model to do. */
sealed class EventAction {
    data class CountMeIn(val eventDetails: EventDetails) : EventAction()
    data class JoinNow(val eventId: Int, val callType: FenteRioCallType, val url: String) : EventAction()
    object ClearMatches : EventAction()
    data class TrackEvent(val eventId: Int, val eventType: String, val eventStatus: String, val event: String) : EventAction()
    data class Cta(val event: String) : EventAction()
    data class ViewMatches(val eventDetails: EventDetails) : EventAction()
    data class Navigate(val eventDetails: EventDetails) : EventAction()
    object Start : EventAction()
    data class SelectMatch(val value: Int) : EventAction()
}
