/*
 * Stateless ViewEvent singleton asking for more items, carrying no data.
 */
package app.events

object ViewLoadMore : ViewEvent()
