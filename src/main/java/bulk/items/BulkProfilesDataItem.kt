package bulk.items

import dq.JourneyItem

/** A profile row of a list of [totalCount] profiles. */
data class BulkProfilesDataItem(val profileId: String, val totalCount: Int) : JourneyItem {
    override fun key() = profileId
}
