/*
 * ProfileDetailState case carrying a required message and an optional, nullable title.
 */
package app.profile.pager

data class ErrorState(val title: String?, val msg: String) : ProfileDetailState()
