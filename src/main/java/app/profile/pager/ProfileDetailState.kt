/*
 * Sealed base for detail-screen states, so a when over them can be exhaustive.
 */
package app.profile.pager

sealed class ProfileDetailState
