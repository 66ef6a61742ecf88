/*
 * ViewEffect singleton for showing sort options; it carries no data.
 */
package app.events

object ViewShowSort : ViewEffect()
