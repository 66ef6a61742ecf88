/*
 * Opens a connection fed by a request channel, returning a flow of connection events; dispose
 * tears it down.
 */
package app.callero

import kotlinx.coroutines.channels.ReceiveChannel
import app.socket.request.ConnectionEvent
import app.socket.request.FenteRioRequest
import kotlinx.coroutines.flow.Flow

interface FenteRioRepository {
    suspend fun connect(
        firstParam: String,
        secondParam: String,
        listener: ReceiveChannel<FenteRioRequest>,
    ): Flow<ConnectionEvent>
    fun dispose()
}
