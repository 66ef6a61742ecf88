/*
 * ViewEffect singleton for opening filters; it carries no data.
 */
package app.events

object ViewOpenFilters : ViewEffect()
