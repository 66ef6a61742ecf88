/*
 * NavigationState case with an optional action string, compared by value as a data class.
 */
package app.profile.pager

data class OnActionDone(val action: String?) : NavigationState()
