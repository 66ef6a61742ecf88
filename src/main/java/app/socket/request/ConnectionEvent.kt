package app.socket.request

/** What the live-event socket reports on a connection. */
interface ConnectionEvent
