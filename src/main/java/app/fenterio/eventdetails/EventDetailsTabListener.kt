/*
 * Callback through which a caller asks for a tab to be selected by position.
 */
package app.fenterio.eventdetails

interface EventDetailsTabListener {
    fun selectTab(position: Int)
}
