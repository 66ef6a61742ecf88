/*
 * Error event carrying a required header and a message that may be null.
 */
package app.events

data class ErrorEvent(val header: String, val message: String?) : ViewEvent()
