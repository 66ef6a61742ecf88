/*
 * Sealed root of profile-detail states, so when-expressions can be exhaustive.
 */
package app.profile.detail

sealed class ProfileDetailState
