/*
 * Names each count request of a batch. Its property names match CountResponseModel's, so each
 * answer comes back under the same key. With Gson's default settings, entries left null are not
 * written.
 */
package com.zalvara.android.data.network.models.request.batch

class CountBatch {
    var broader: BatchItem<CountQueryModel>? = null
    var near_me: BatchItem<CountQueryModel>? = null
    var discovery_newly_joined_viewed: BatchItem<CountQueryModel>? = null
    var discovery_newly_joined_unviewed: BatchItem<CountQueryModel>? = null
    var discovery_recent_visitors_viewed: BatchItem<CountQueryModel>? = null
    var discovery_recent_visitors_unviewed: BatchItem<CountQueryModel>? = null
    var recommendation: BatchItem<CountQueryModel>? = null
    var invitations: BatchItem<CountQueryModel>? = null
    var shortlist: BatchItem<CountQueryModel>? = null
}
