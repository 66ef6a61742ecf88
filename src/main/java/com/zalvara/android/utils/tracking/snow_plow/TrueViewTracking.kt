/*
 * Builds one self-describing event for each true view, tagged with the member's login when it is
 * known, and sends it through the tracker that SnowplowTrackerFactory gives for that login.
 */
package com.zalvara.android.utils.tracking.snow_plow

import app.member.MemberRepository2
import com.snowplowanalytics.snowplow.tracker.events.SelfDescribing
import com.snowplowanalytics.snowplow.tracker.payload.SelfDescribingJson
import com.zalvara.android.utils.tracking.TrackingHelper
import journey.EventJourney
import trackerfactory.SnowplowTrackerFactory

/** Sends to Snowplow which profiles the member really looked at (true views), where and through which list. */
class TrueViewTracking(private val memberRepo: MemberRepository2) {
    /**
     * Unpacks the journey's location and reference into the string overload.
     */
    fun track(journey: EventJourney, action: String, profileId: String) = track(journey.loc, journey.ref, action, profileId)

    fun track(location: String, reference: String, action: String, profileId: String) {
        val memberlogin = memberRepo.getMemberData()?.account?.memberlogin
        val payload = mapOf("profile_id" to profileId, "action" to action, "evt_loc" to location, "evt_ref" to reference, "memberlogin" to memberlogin)
        // Null values, such as a missing member login, are dropped before sending, so the event
        // leaves out that key instead of carrying null.
        SnowplowTrackerFactory.createTracker(TrackingHelper.getAppilicationContext(), memberlogin).track(
            SelfDescribing.builder().eventData(SelfDescribingJson(Schema.true_view_tracking, payload.filterValues { it != null })).build()
        )
    }
}
