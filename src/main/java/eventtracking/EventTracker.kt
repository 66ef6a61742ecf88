package eventtracking

import timber.log.Timber

/** Logs the steps of the payment funnel with the time each starts or ends. */
class EventTracker {
    fun track(event: TrackingEvent) {
        Timber.tag("PaymentFunnel").i("%s at %d", event, System.currentTimeMillis())
    }
}

object EventTrackerFactory {
    private val eventTracker = EventTracker()

    fun getInstance() = this

    fun getEventTracker() = eventTracker
}
