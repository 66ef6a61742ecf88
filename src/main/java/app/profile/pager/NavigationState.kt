/*
 * Sealed base for navigation cases, so a when over them can be exhaustive.
 */
package app.profile.pager

sealed class NavigationState
