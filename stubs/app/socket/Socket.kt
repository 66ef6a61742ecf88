package app.socket

import app.socket.request.ConnectionEvent
import app.socket.request.FenteRioRequest
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import sdk.LiveSocketServer
import socket.Open

/**
 * Stands in for the live SDK's socket client (its socket server is a vendor service, not served): connects
 * the member to the event on the stand-in server (sdk.LiveSocketServer), hands it the app's requests and the
 * app what it answers.
 */
class Socket {
    private var connection: LiveSocketServer.Connection? = null

    /** Connects [memberLogin] to the event [firstParam]; [secondParam] is the member's token. */
    fun connect(
        memberLogin: String,
        firstParam: String,
        secondParam: String,
        listener: ReceiveChannel<FenteRioRequest>,
    ): Flow<ConnectionEvent> = channelFlow {
        val opened = LiveSocketServer.open(firstParam, memberLogin) { trySend(it) }
        connection = opened
        send(Open)
        launch { for (request in listener) LiveSocketServer.receive(opened, request) }
        awaitClose { LiveSocketServer.close(opened) }
    }

    fun dispose() {
        connection?.let(LiveSocketServer::close)
    }
}
