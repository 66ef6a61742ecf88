/*
 * Callbacks for show and hide events, with no implementation.
 */
package app.ui.state

interface Visibility {

    fun onShow()
    fun onHide()
}
