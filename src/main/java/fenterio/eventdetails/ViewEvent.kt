/*
 * Base type for one-off view events, used as the view model's second type parameter.
 */
package fenterio.eventdetails

sealed class ViewEvent {

}
