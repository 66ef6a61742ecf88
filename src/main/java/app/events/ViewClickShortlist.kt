/*
 * Stateless ViewEvent singleton for a shortlist click, carrying no data.
 */
package app.events

object ViewClickShortlist : ViewEvent()
