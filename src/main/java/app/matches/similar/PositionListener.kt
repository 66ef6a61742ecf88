/*
 * Callback reporting which list position the user selected.
 */
package app.matches.similar

interface PositionListener {
    fun onPositionSelected(position: Int)
}
