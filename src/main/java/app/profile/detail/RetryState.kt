/*
 * Singleton, data-free profile-detail state that signals a retry.
 */
package app.profile.detail

object RetryState : ProfileDetailState()
