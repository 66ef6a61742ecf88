package app.callero

import app.connection.ConnectQueue
import app.socket.request.ConnectionEvent
import app.socket.request.FenteRioRequest
import kotlinx.coroutines.flow.Flow

interface FenteRioRepository {
    suspend fun connect(
        firstParam: String,
        secondParam: String,
        listener: ConnectQueue<FenteRioRequest>,
    ): Flow<ConnectionEvent>
    /**
     * Not suspending, so it can be called outside a coroutine.
     */
    fun dispose()
}
