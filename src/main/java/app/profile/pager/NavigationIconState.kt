/*
 * Holds two flags, left and right, each false unless set explicitly.
 */
package app.profile.pager

data class NavigationIconState(val left: Boolean = false, val right: Boolean = false)
