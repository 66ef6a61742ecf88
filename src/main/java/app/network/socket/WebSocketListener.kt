package app.network.socket

import okio.ByteString
import okhttp3.Response

/**
 * Every callback defaults to a no-op, so subclasses override only what they need. Only the two
 * message callbacks may throw InterruptedException.
 */
abstract class WebSocketListener {
    /**
     * Invoked when a web socket has been opened.
     */
    open fun onOpen(webSocket: WebSocket, response: Response) {}

    /**
     * Invoked when a text message has been received.
     */
    @Throws(InterruptedException::class)
    open fun onMessageText(webSocket: WebSocket, text: String) {}

    /**
     * Invoked when a binary message has been received.
     */
    @Throws(InterruptedException::class)
    open fun onMessageBytes(webSocket: WebSocket, bytes: ByteString) {}

    /**
     * Invoked when the web socket is closing.
     */
    open fun onClosing(webSocket: WebSocket, code: Int, reason: String) {}

    /**
     * Invoked when the web socket has been closed.
     */
    open fun onClosed(webSocket: WebSocket, code: Int, reason: String) {}

    /**
     * Invoked when the web socket has failed.
     */
    open fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {}
}
