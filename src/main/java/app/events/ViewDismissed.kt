/*
 * Stateless ViewEvent singleton for a dismissal, carrying no data.
 */
package app.events

object ViewDismissed : ViewEvent()
