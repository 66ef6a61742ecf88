/*
 * Singleton profile-detail state with no data, signalling a dismissal.
 */
package app.profile.detail

object DismissedState : ProfileDetailState()
