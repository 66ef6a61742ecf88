/*
 * Holds the answers to a CountBatch under the same keys, each wrapped in a GenericData envelope.
 * Any key the answer lacks stays null.
 */
package com.zalvara.android.data.network.models.response.count

import com.zalvara.android.data.network.soa_api.base.GenericData

data class CountResponseModel(
    val broader: GenericData<SearchCount>? = null,
    val near_me: GenericData<SearchCount>? = null,
    val discovery_newly_joined_viewed: GenericData<SearchCount>? = null,
    val discovery_newly_joined_unviewed: GenericData<SearchCount>? = null,
    val discovery_recent_visitors_viewed: GenericData<SearchCount>? = null,
    val discovery_recent_visitors_unviewed: GenericData<SearchCount>? = null,
    val recommendation: GenericData<Recommendations>? = null,
    val invitations: GenericData<Map<String, Int>>? = null,
    val shortlist: GenericData<SearchCount>? = null
) {
    /**
     * A missing count reads as null, not as zero.
     */
    data class SearchCount(val count: Int? = null)

    /**
     * Profiles are read untyped, as a list of Any.
     */
    data class Recommendations(val profiles: List<Any>? = null)
}
