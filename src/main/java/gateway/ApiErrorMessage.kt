/*
 * Gives a throwable's message, or its class's simple name when there is none.
 */
package gateway

object ApiErrorMessage {
    fun of(e: Throwable): String = e.message ?: e::class.java.simpleName
}
