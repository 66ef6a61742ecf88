/*
 * ViewEffect singleton for showing a filter; it carries no data.
 */
package app.events

object ViewShowFilter : ViewEffect()
