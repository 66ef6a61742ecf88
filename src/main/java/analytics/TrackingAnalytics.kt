/*
 * Turns an Event into a parameter map and sends it to the Kafka tracker under the live CTA
 * tracking schema.
 */
package analytics

import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker

/** Sends a live-event screen's event; values left null are not sent. */
class TrackingAnalytics(private val kafkaTracker: SnowPlowKafkaTracker) {

    data class Event(val event: String, val eventId: Int?, val referrer: String?, val value: String?)

    operator fun invoke(event: Event) {
        /**
         * For example, an Event with a null eventId sends only event, referrer and value.
         */
        kafkaTracker.track(Schema.app_zalvara_live_cta_tracking,
            mapOf("event" to event.event, "event_id" to event.eventId, "referrer" to event.referrer, "value" to event.value)
                .filterValues { it != null })
    }
}
