/*
 * Stateless ViewEvent singleton for a save click, carrying no data.
 */
package app.events

object ViewClickSave : ViewEvent()
