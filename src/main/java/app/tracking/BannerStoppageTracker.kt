/*
 * Sends banner events to Snowplow under the app banner tracking schema, but only for a known
 * member. canHandle admits only app_banner. buildAndTrack copies seven banner fields from the
 * input and adds the member login, the event name and fixed platform and build values. It then
 * drops nulls and tracks the event through a tracker created for that login.
 */
package app.tracking

import android.os.Build
import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.utils.tracking.TrackingHelper
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.snowplowanalytics.snowplow.tracker.events.SelfDescribing
import com.snowplowanalytics.snowplow.tracker.payload.SelfDescribingJson
import app.member.MemberRepository2
import executors.AppExecutors
import trackerfactory.SnowplowTrackerFactory
import eventmapping.toTrackableEvent

class BannerStoppageTracker(
    executors: AppExecutors,
    private val memberRepo: MemberRepository2
    ) : BaseTracker(executors) {

    override val trackerName = "BannerStoppageTracker"

    override fun canHandle(data: Map<String, Any>): Boolean {
        return SUPPORTED_EVENTS.contains(data.toTrackableEvent())
    }

    override fun buildAndTrack(data: Map<String, Any>): Boolean {
        // With no member data the let block is skipped and the elvis branch returns false, so
        // nothing is sent; both branches return from buildAndTrack itself.
        val member = memberRepo.getMemberData()
        member?.let {
            // The login can still be null when the member has no account; the null filter below
            // then removes it.
            val memberlogin = it.account?.memberlogin

            // Merge all payload fields, filter out null values
            val payload = mapOf(
                "state" to data["state"],
                "type" to data["type"],
                "landing" to data["landing"],
                "promo_name" to data["promo_name"],
                "uuid" to data["uuid"],
                "login_count" to data["login_count"],
                "campaign_id" to data["campaign_id"]
            ) + mapOf(
                "memberlogin" to memberlogin,
                "platform" to "android",
                "event_name" to data.toTrackableEvent().toString(),
                "os_version" to Build.VERSION.SDK_INT,
                "app_version" to "9.17.3",
                "version_code" to 84,
                "build_type" to "release",
                "flavor" to "patel",

            )

            // For example, a banner map lacking uuid and campaign_id yields a payload without
            // those two keys, while the fixed platform and build fields stay present.
            val cleanPayload = payload.filterValues { it != null }

            val event = SelfDescribing.builder()
                .eventData(
                    SelfDescribingJson(
                        Schema.app_banner_tracking,
                        cleanPayload
                    )
                )
                .build()

            SnowplowTrackerFactory.createTracker(
                TrackingHelper.getAppilicationContext(),
                memberlogin
            ).track(event)

            // Returns true once the event is handed to the tracker, whatever the tracker does with
            // it.
            return true
        } ?: run {
            return false
        }
    }

    companion object {
        private val SUPPORTED_EVENTS = listOf(
            TrackableEvent.app_banner
        )
    }
}
