/*
 * Callbacks for retry, back-press and dismiss events, with no implementation.
 */
package app.ui.state

interface BackPressListener {

    fun onRetry()
    fun onBackPress()
    fun onDismiss()
}
