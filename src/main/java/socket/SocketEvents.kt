package socket

import app.socket.request.ConnectionEvent

/** The connection is open. */
data object Open : ConnectionEvent

data class Disconnected(val cause: Throwable?) : ConnectionEvent

/** The server did not take the connection's event query. */
data object Ready : ConnectionEvent

/** The event's progress; [time] in seconds: a clock time or the seconds waited. */
data class MatchUpdate(
    val time: Long? = null,
    val isReady: Boolean? = null,
    val isEnded: Boolean? = null,
    val isCancelled: Boolean? = null,
) : ConnectionEvent

/** A match: the member [name], in the call session [id]. */
data class MatchFound(val name: String, val id: String) : ConnectionEvent

data class EventEnded(val reason: String) : ConnectionEvent
