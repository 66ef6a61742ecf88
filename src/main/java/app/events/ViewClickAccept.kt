/*
 * Stateless ViewEvent singleton for an accept click, carrying no data.
 */
package app.events

object ViewClickAccept : ViewEvent()
