package sdk

import app.socket.request.ConnectionEvent
import app.socket.request.FenteRioRequest
import socket.MatchFound
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stands in for the live-event socket server (a vendor service, not served). It keeps each event's connected
 * members: who is searching, who is in a call with whom and whom each has met, and answers the requests from
 * that: two members of one event searching are matched with each other (each told the other's login and their
 * call session), never twice; a member not heard from (a request or heartbeat) for a minute is not matched;
 * ending the call frees both; leaving takes the member out of the event. It keeps the calls it put members in, which
 * the stand-in backend's call log answers from.
 */
object LiveSocketServer {
    private const val SILENT_MILLIS = 60_000L

    class Connection(val event: String, val member: String, val send: (ConnectionEvent) -> Unit) {
        internal var searching = false
        internal var partner: Connection? = null
        internal var lastHeard = System.currentTimeMillis()
        internal val met = mutableSetOf<String>()
    }

    private val connections = mutableListOf<Connection>()

    /** A call the server put two members of [event] in. */
    class Call(val event: String, val from: String, val to: String)

    /** The calls made, oldest first; the backend reads them on its own thread. */
    val calls: MutableList<Call> = CopyOnWriteArrayList()

    /** Connects [member] to [event]; a second connection of the member's replaces the first. */
    @Synchronized
    fun open(event: String, member: String, send: (ConnectionEvent) -> Unit): Connection {
        connections.filter { it.event == event && it.member == member }.forEach(::close)
        return Connection(event, member, send).also { connections += it }
    }

    @Synchronized
    fun close(connection: Connection) {
        endCall(connection)
        connections -= connection
    }

    @Synchronized
    fun receive(connection: Connection, request: FenteRioRequest) {
        if (connection !in connections) return
        connection.lastHeard = System.currentTimeMillis()
        when (request) {
            is FenteRioRequest.FindMatch -> {
                connection.searching = connection.partner == null
                match(connection)
            }
            is FenteRioRequest.EndCall -> endCall(connection)
            is FenteRioRequest.LeaveEvent -> close(connection)
            is FenteRioRequest.HeartBeat, is FenteRioRequest.EndCallReasonSubmit -> Unit
        }
    }

    private fun endCall(connection: Connection) {
        connection.partner?.partner = null
        connection.partner = null
        connection.searching = false
    }

    private fun match(connection: Connection) {
        if (!connection.searching) return
        val now = System.currentTimeMillis()
        val other = connections.firstOrNull {
            it !== connection && it.event == connection.event && it.searching && it.member !in connection.met &&
                now - it.lastHeard <= SILENT_MILLIS
        } ?: return
        val session = UUID.randomUUID().toString()
        calls += Call(connection.event, connection.member, other.member)
        for ((one, two) in listOf(connection to other, other to connection)) {
            one.searching = false
            one.partner = two
            one.met += two.member
            one.send(MatchFound(two.member, session))
        }
    }
}
