/*
 * Keeps live events in memory in a state flow keyed by event id, and lets callers watch for an
 * event with a given status code.
 */
package dao

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import model.EventDetails

/** The stored live events, by event id. */
class LiveEventListingDao {
    private val events = MutableStateFlow(emptyMap<Int, EventDetails>())

    fun upsert(event: EventDetails) {
        // An event with an id already stored replaces the old one.
        events.value = events.value + (event.eventId to event)
    }

    /**
     * Emits the first stored event with that status code, or null; repeats are dropped.
     */
    fun observeStatus(statusCode: Int): Flow<EventDetails?> =
        events.map { stored -> stored.values.firstOrNull { it.details.statusCode == statusCode } }.distinctUntilChanged()
}
