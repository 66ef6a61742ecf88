package app.network.socket

import okhttp3.Request
import okio.ByteString

interface WebSocket {

    /**
     * Sends a text message and reports the outcome as a Boolean, like close.
     */
    fun send(text: String): Boolean


    /**
     * Binary counterpart of send, carrying a ByteString payload.
     */
    fun sendBytes(bytes: ByteString): Boolean

    /**
     * Requests that this web socket be closed.
     *
     * @param code the close code.
     * @param reason a description of why the connection is closing. May be null.
     * @return true if the close request was accepted.
     */
    fun close(code: Int, reason: String?): Boolean

    /**
     * Cancels this web socket.
     */
    fun cancel()

    interface Factory {
        /**
         * Creates a web socket for [request] whose events are reported to [listener].
         */
        fun newWebSocket(request: Request, listener: WebSocketListener): WebSocket
    }
}
