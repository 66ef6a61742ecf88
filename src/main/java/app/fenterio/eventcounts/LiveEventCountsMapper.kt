/*
 * Converts between the three event counts (upcoming, attending, past) and a list of DAO rows keyed
 * by event type value. toDaoModels writes one row per type, and toEventCounts reads them back
 * through countEventTypes, which picks each count by matching its type.
 */
package app.fenterio.eventcounts

import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.model.FenteRioEventCounts
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_listing.repository.dao.model.FenteRioEventTypeDaoModel
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_listing.repository.model.FenteRioEventType

/**
 * Unknown types are ignored, a type with no row stays 0, and a repeated type keeps the last row's
 * count; for example rows Upcoming 3 and Completed 5 give (3, 0, 5).
 */
fun countEventTypes(eventTypes: List<FenteRioEventTypeDaoModel>): Triple<Int, Int, Int> {
    var counts = Triple(0, 0, 0)
    eventTypes.forEach {
        val evenType = it?.eventType
        if (evenType == FenteRioEventType.Upcoming.value) counts = counts.copy(first = it.count)
        else if (evenType == FenteRioEventType.Confirmed.value) counts = counts.copy(second = it.count)
        else if (evenType == FenteRioEventType.Completed.value) counts = counts.copy(third = it.count)
    }
    return counts
}

fun FenteRioEventCounts.toDaoModels(): List<FenteRioEventTypeDaoModel> {
    return listOf(
        FenteRioEventTypeDaoModel(
            eventType = FenteRioEventType.Upcoming.value,
            count = this.upcoming
        ),
        FenteRioEventTypeDaoModel(
            eventType = FenteRioEventType.Confirmed.value,
            count = this.attending
        ),
        FenteRioEventTypeDaoModel(
            eventType = FenteRioEventType.Completed.value,
            count = this.past
        ),
    )
}

fun List<FenteRioEventTypeDaoModel>.toEventCounts(): FenteRioEventCounts {
    val triple = countEventTypes(this)
    val counts = FenteRioEventCounts(
        upcoming = triple.first, attending = triple.second, past = triple.third
    )
    return counts
}
