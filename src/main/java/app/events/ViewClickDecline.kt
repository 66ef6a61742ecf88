/*
 * Stateless ViewEvent singleton for a decline click, carrying no data.
 */
package app.events

object ViewClickDecline : ViewEvent()
