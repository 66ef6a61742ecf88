/*
 * Singleton profile-detail state with no data, marking a completed outcome.
 */
package app.profile.detail

object CompletedState : ProfileDetailState()
