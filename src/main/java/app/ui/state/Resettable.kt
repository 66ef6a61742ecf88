/*
 * A single callback, onReset, with no implementation.
 */
package app.ui.state

interface Resettable {

    fun onReset()
}
