/*
 * Callback receiving an action state of type T and returning a Boolean.
 */
package app.profile.viewmodel

interface ActionStateListener<T> {

    fun onActionStateReceived(actionState: T): Boolean

}
