/*
 * Turns each VoIP TrackerEvent into a flat key/value map and sends it to SnowPlowKafkaTracker
 * under a schema chosen by the event's subtype. Each event map is merged onto the device and
 * member fields from VoipTrackingPayloadGenerator, and those fields are rebuilt on every call.
 * Only the call event also reads MemberRepository2, to add the membership name.
 */
package app.analytics.voip

import app.member.MemberRepository2
import com.zalvara.android.repo.member.data.MemberData
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker
import tracker.events.TrackerEvent

class MeetVoipTracker(
    private val snowPlowKafkaTracker: SnowPlowKafkaTracker,
    private val meetVOIPTrackingPayloadGenerator: VoipTrackingPayloadGenerator,
    private val memberRepo: MemberRepository2,
) {
    /** Built for each event, so it carries the member logged in at that moment. */
    private val basePayload
        get() = meetVOIPTrackingPayloadGenerator.buildPayload()

    /**
     * Sends one track call per event, and only for the subtypes matched below. A subtype not
     * listed in the when sends nothing.
     */
    fun trackEvent(meetVOIPTrackerData: TrackerEvent) {

        when (meetVOIPTrackerData) {
            is TrackerEvent.CallRatingTrackerData -> {
                val calRatingPayload = mapOf(
                    "event" to meetVOIPTrackerData.event,
                    "profileid" to meetVOIPTrackerData.profileId,
                    "stars" to meetVOIPTrackerData.stars,
                    "problems" to meetVOIPTrackerData.problems
                )
                // Map plus keeps every key of both maps, and the right-hand map wins on a shared
                // key. Today no event key such as "stars" clashes with a base key such as
                // "memberlogin", so all fields survive.
                snowPlowKafkaTracker.track(Schema.voip_call_rating, basePayload + calRatingPayload)
            }
            is TrackerEvent.CallTrackerData -> {
                val callPayload: MemberData? = memberRepo.getMemberData()
                // Falls back to an empty string when member data, its account or the display name
                // is null, so "membership" is always sent.
                val membershipInfo =
                    callPayload?.account?.membershipDisplayName.orEmpty()
                    var map : Map<String, Any?> = mapOf(
                        "event" to meetVOIPTrackerData.event,
                        "profileid" to meetVOIPTrackerData.profileId,
                        "membership" to membershipInfo
                )
                snowPlowKafkaTracker.track(Schema.voip_call, basePayload + map)
            }
            is TrackerEvent.DuringCallTrackerData -> {
                val duringCallPayload = mapOf(
                    "event" to meetVOIPTrackerData.event,
                    "profileid" to meetVOIPTrackerData.profileId,
                    "callid" to meetVOIPTrackerData.callId,
                    "duration" to meetVOIPTrackerData.duration
                )
                // Adds callid and duration on top of the fields the call event carries.
                snowPlowKafkaTracker.track(Schema.voip_during_call, basePayload + duringCallPayload)
            }
            is TrackerEvent.MeetSettingTrackerData -> {
                val meetSettingPayload = mapOf(
                    "event" to meetVOIPTrackerData.event
                )
                snowPlowKafkaTracker.track(Schema.voip_privacy_setting, basePayload + meetSettingPayload)
            }
            is TrackerEvent.PermissionBannerTrackerData, is TrackerEvent.Click -> {
                val meetPermissionBannerPayload = mapOf(
                    "event" to meetVOIPTrackerData.event
                )
                snowPlowKafkaTracker.track(Schema.voip_permission_banner, basePayload + meetPermissionBannerPayload)
            }
            is TrackerEvent.VoipMiscellaneousTrackerData -> {
                val meetMisallaniousPayload = mapOf(
                    "event" to meetVOIPTrackerData.event
                )
                snowPlowKafkaTracker.track(Schema.voip_miscellaneous, basePayload + meetMisallaniousPayload)
            }
        }
    }

    companion object
}
