/*
 * Stateless ViewEvent singleton for pull-to-refresh, carrying no data.
 */
package app.events

object ViewPullToRefresh : ViewEvent()
