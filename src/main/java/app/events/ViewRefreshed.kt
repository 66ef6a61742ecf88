/*
 * Stateless ViewEvent singleton marking a finished refresh, carrying no data.
 */
package app.events

object ViewRefreshed : ViewEvent()
