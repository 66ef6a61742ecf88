/*
 * Checks the mapping between stored event-type rows and event counts: known type names fill their
 * count, a repeated type keeps its last value, and unrecognised types are dropped.
 */
package app.fenterio.eventcounts

import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.model.FenteRioEventCounts
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_listing.repository.dao.model.FenteRioEventTypeDaoModel
import org.junit.Assert.assertEquals
import org.junit.Test

class LiveEventCountsMapperTest {

    @Test
    fun storedRowsGiveCountsByTypeTheLastRepeatWinsAndUnknownTypesAreIgnored() {
        val rows = listOf(FenteRioEventTypeDaoModel("completed", 5), FenteRioEventTypeDaoModel("upcoming", 3),
            FenteRioEventTypeDaoModel("upcoming", 4), FenteRioEventTypeDaoModel("cancelled", 9))
        // Attending is 0 because no row carries that type, so an absent type counts as zero.
        assertEquals(FenteRioEventCounts(upcoming = 4, attending = 0, past = 5), rows.toEventCounts())
        val counts = FenteRioEventCounts(upcoming = 2, attending = 1, past = 7)
        // Reversing the rows shows that, when each type appears once, row order does not change
        // the counts.
        assertEquals(counts, counts.toDaoModels().reversed().toEventCounts())
    }
}
