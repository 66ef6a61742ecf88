/*
 * Forwards tracking payloads to Snowplow as self-describing events built against a fixed Iglu
 * schema URI. track2 passes false as the external-tracking flag, so the guard in sendEvent lets
 * the event through.
 */
package tracking.regpage

import com.zalvara.android.utils.tracking.TrackingHelper
import com.snowplowanalytics.snowplow.tracker.events.SelfDescribing
import com.snowplowanalytics.snowplow.tracker.payload.SelfDescribingJson
import eventtracking.TrackingEventListener
import eventtracking.TrackingPayload
import trackerfactory.SnowplowTrackerFactory

class SnowplowRegPageTracker : TrackingEventListener {
    private val trackingName:String = "SnowplowRegPage1Trackin"
    private val schemaUrl : String = "iglu:com.zalvara/reg_page_tracking/jsonschema/2-0-0"

    private fun sendEvent(data: Map<String, Any>, isExternalTrackingEnabled:  Boolean) {
        if (!isExternalTrackingEnabled) {



            // The member login is read from the payload's memberlogin key and passed to the
            // tracker factory; a missing key gives null, while a non-string value throws
            // ClassCastException on the cast.
            val login : String? = data["memberlogin"] as String?

            val tracker = SnowplowTrackerFactory.createTracker(TrackingHelper.getAppilicationContext(),login)
            val event = SelfDescribing.builder()
                .eventData(SelfDescribingJson(schemaUrl, data))
                .build()
            tracker.track(event)
        }
    }

    override fun track2(payload: TrackingPayload) {

        sendEvent(payload.data,false)

    }
}
