/*
 * Callbacks for accepting or declining, with no implementation.
 */
package app.ui.state

interface Decision {

    fun onAccept()
    fun onDecline()
}
