/*
 * Declares suspending operations to start, stop, load, refresh, select, clear and reset a source
 * that is observed as a flow of nullable EventDetails.
 */
package app.liveevent.repository

import model.EventDetails
import kotlinx.coroutines.flow.Flow

interface ProfileStateSource {
    suspend fun start()
    suspend fun stop()

    suspend fun load()
    suspend fun refresh()

    suspend fun select(index: Int)

    suspend fun observe(): Flow<EventDetails?>

    suspend fun clear()
    suspend fun reset()
}
