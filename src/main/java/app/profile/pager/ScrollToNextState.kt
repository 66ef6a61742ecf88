/*
 * ProfileDetailState case whose optional action defaults to an empty string, not null.
 */
package app.profile.pager

data class ScrollToNextState(val action: String? = "") : ProfileDetailState()
