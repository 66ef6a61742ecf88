/*
 * Defines the three event payloads that FenteRioTracker.track accepts; each one is mapped to its
 * own schema there. Only the CTA event may omit its referrer. The other two must carry an event id
 * and a referrer.
 */
package app.tracking4

import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_status.tracking.FenteRioCTAReferrer
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_status.tracking.FenteRioEventCardReferrer

sealed class TrackingData {

    data class CtaTracking(
        val event: String,
        val referrer: FenteRioCTAReferrer? = null,
    ) : TrackingData()

    data class MultiEventTracking(
        val event: String,
        val memberInvitationStatus: String,
        val eventStatus: String,
        val eventId: Int,
        val referrer: FenteRioEventCardReferrer,
    ) : TrackingData()

    data class FenteRioMissedEventReasonTracking(
        val event: String,
        val eventId: Int,
        val reason: String,
        val referrer: FenteRioEventCardReferrer,
    ) : TrackingData()
}
