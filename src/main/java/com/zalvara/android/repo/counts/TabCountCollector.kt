/*
 * Turns one count response into per-list totals keyed by profile list type, and saves them with a
 * single saveCounts call through LocalCountDataProvider, each tagged with whether the response was
 * cached. A section with no data adds nothing to the map, so nothing is saved for that list.
 * Combined lists (recently joined, recent visitors, request inbox) take the sum of whichever of
 * their parts are present.
 */
package com.zalvara.android.repo.counts

import com.zalvara.android.data.network.models.response.count.CountResponseModel
import com.zalvara.android.data.network.soa_api.base.GenericData
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

class TabCountCollector(private val localCountDataProvider: LocalCountDataProvider) {

    fun collectTabCounts(data: CountResponseModel, isCached: Boolean) {
        val counts = mutableMapOf<ProfileTypeConstants, Int>()
        // A missing section or count leaves this key out of the map rather than storing zero.
        data.broader.count()?.let { counts[ProfileTypeConstants.broader] = it }
        data.near_me.count()?.let { counts[ProfileTypeConstants.near_me] = it }
        data.shortlist.count()?.let { counts[ProfileTypeConstants.shortlisted] = it }
        // Daily recommendations are counted as the number of profiles returned, not read from a
        // count field.
        data.recommendation?.data?.profiles?.let { counts[ProfileTypeConstants.daily_recommendations] = it.size }

        val newlyJoinedViewed = data.discovery_newly_joined_viewed.count()
        val newlyJoinedUnviewed = data.discovery_newly_joined_unviewed.count()
        newlyJoinedViewed?.let { counts[ProfileTypeConstants.discovery_recently_joined_viewed] = it }
        newlyJoinedUnviewed?.let { counts[ProfileTypeConstants.discovery_recently_joined_unviewed] = it }
        // Viewed 3 and unviewed null give 3; both null save nothing. The same total is stored
        // under both recently-joined keys.
        sum(newlyJoinedViewed, newlyJoinedUnviewed)?.let {
            counts[ProfileTypeConstants.discovery_recently_joined] = it
            counts[ProfileTypeConstants.recently_joined] = it
        }
        sum(data.discovery_recent_visitors_viewed.count(), data.discovery_recent_visitors_unviewed.count())?.let {
            counts[ProfileTypeConstants.recent_visitors] = it
        }

        data.invitations?.data?.let { requests ->
            requests["connect_pending_total"]?.let { counts[ProfileTypeConstants.received_inbox] = it }
            requests["connect_accepted_total"]?.let { counts[ProfileTypeConstants.accepted_inbox] = it }
            requests["connect_filtered_total"]?.let { counts[ProfileTypeConstants.received_filtered_out] = it }
            requests["connect_pending_expired"]?.let { counts[ProfileTypeConstants.expired_inbox] = it }
            sum(
                requests["photo_pending_total"],
                requests["contact_pending_total"],
                requests["photoaccess_pending_total"]
            )?.let { counts[ProfileTypeConstants.request_inbox] = it }
        }

        // Every collected count is wrapped with the same isCached flag.
        localCountDataProvider.saveCounts(counts.mapValues { (_, count) -> CountsResult(count, isCached) })
    }

    /**
     * A null wrapper, null data or null count all give null, which callers treat as absent.
     */
    private fun GenericData<CountResponseModel.SearchCount>?.count(): Int? = this?.data?.count

    /**
     * Null only when every input is null, so a present zero still yields 0 rather than being
     * dropped.
     */
    private fun sum(vararg counts: Int?): Int? = counts.filterNotNull().takeIf { it.isNotEmpty() }?.sum()
}
