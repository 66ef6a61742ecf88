/*
 * Stateless ViewEvent singleton for a block click, carrying no data.
 */
package app.events

object ViewClickBlock : ViewEvent()
