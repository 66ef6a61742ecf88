/*
 * Turns TrackingData events into flat key-value maps and sends each one to the
 * SnowPlowKafkaTracker, using a schema chosen by the event's subtype. Each map starts with a
 * shared block of member and device parameters, followed by the event's own fields. The member
 * login and that shared block are lazy, so they are built on the first track call and reused for
 * the life of this tracker instance.
 */
package app.tracking4

import android.os.Build
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker

class FenteRioTracker(
    private val kafkaTracker: SnowPlowKafkaTracker,
    private val prefs: AppPreferenceHelper,
) {

    /**
     * Read from prefs only once, on first access; later changes to the stored member info are not
     * seen by this instance.
     */
    private val memberLogin by lazy { prefs.getMemberInfo().memberLogin }
    private val commonParams by lazy {
        mapOf(
            "memberlogin" to memberLogin,
            "platform" to "native-android",
            "model" to Build.MANUFACTURER + "-" + Build.MODEL,
            "os" to AppConstants.OS,
            "mobile_os_version" to Build.VERSION.SDK_INT.toString(),
            "app_version" to "9.17.3"
        )
    }

    fun track(trackingData: TrackingData) {
        // Each TrackingData subtype has its own branch with its own schema, so a new subtype needs
        // a branch here before it is sent.
        when (trackingData) {

            is TrackingData.CtaTracking -> {
                val data = buildMap {
                    putAll(commonParams)
                    // Blank or missing values are not sent
                    putAll(
                        mapOf(
                            "event" to trackingData.event,
                            "referrer" to trackingData.referrer?.value
                        ).filter {
                            // For example, a null referrer or an event of "" drops that key,
                            // leaving only the common parameters plus whatever remains.
                            !it.value.isNullOrBlank()
                        }
                    )
                }

                data.toString()

                kafkaTracker.track(Schema.app_zalvara_live_cta_tracking, data)
            }

            is TrackingData.MultiEventTracking -> {
                val data = buildMap {
                    putAll(commonParams)
                    // Unlike the CTA branch, nothing is filtered here, so every key is sent and
                    // eventId goes in as an Int.
                    putAll(
                        mapOf(
                            "event" to trackingData.event,
                            "event_id" to trackingData.eventId,
                            "member_invitation_status" to trackingData.memberInvitationStatus,
                            "zalvara_live_event_status" to trackingData.eventStatus,
                            "referrer" to trackingData.referrer.value,
                        )
                    )
                }

                data.toString()

                kafkaTracker.track(Schema.app_zalvara_live_multievent_tracking, data)
            }

            is TrackingData.FenteRioMissedEventReasonTracking -> {
                val data = buildMap {
                    putAll(commonParams)
                    // Same layout as the multi-event map, with reason in place of the invitation
                    // and event statuses.
                    putAll(
                        mapOf(
                            "event" to trackingData.event,
                            "event_id" to trackingData.eventId,
                            "reason" to trackingData.reason,
                            "referrer" to trackingData.referrer.value
                        )
                    )
                }

                data.toString()

                kafkaTracker.track(Schema.app_zalvara_live_past_event_reason_tracking, data)
            }

        }
    }

    companion object

}
