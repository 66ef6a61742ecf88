package tracking

import analytics.TrackingAnalytics

/** Sends the live event screen's events, with the event they happened at. */
class LiveTracker(private val analytics: TrackingAnalytics) {

    data class TrackingEvent(val trackableEvent: String, val entryPoint: String, val hasJOinedSuccessfully: Boolean?)

    fun track(event: TrackingEvent) = analytics(
        TrackingAnalytics.Event(event.trackableEvent, event.entryPoint.toIntOrNull(), null, event.hasJOinedSuccessfully?.toString())
    )
}
