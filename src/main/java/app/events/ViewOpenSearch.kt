/*
 * ViewEffect singleton for opening search; it carries no data.
 */
package app.events

object ViewOpenSearch : ViewEffect()
