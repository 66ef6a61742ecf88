/*
 * Singleton profile-detail state with no data, for the empty case.
 */
package app.profile.detail

object EmptyState : ProfileDetailState()
