/*
 * Singleton, data-free profile-detail state that observers match by identity.
 */
package app.profile.detail

object LoadingState2 : ProfileDetailState()
