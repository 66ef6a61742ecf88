/*
 * ViewEffect singleton for opening a profile; it carries no data.
 */
package app.events

object ViewOpenProfile : ViewEffect()
