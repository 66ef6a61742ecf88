/*
 * Singleton NavigationState case with no data, so every emission is the same instance.
 */
package app.profile.pager

object BackNavigation : NavigationState()
