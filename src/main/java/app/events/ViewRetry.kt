/*
 * Stateless ViewEvent singleton for a retry, carrying no data.
 */
package app.events

object ViewRetry : ViewEvent()
