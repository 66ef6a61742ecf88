/*
 * ProfileDetailState case whose only payload is an optional, nullable title string.
 */
package app.profile.pager

data class ReturnToProfileDetails(val title: String?) : ProfileDetailState()
