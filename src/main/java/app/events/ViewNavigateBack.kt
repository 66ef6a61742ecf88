/*
 * ViewEffect singleton for navigating back; it carries no data.
 */
package app.events

object ViewNavigateBack : ViewEffect()
