/*
 * Data-free singleton ProfileEffect; one shared instance, so equality is identity.
 */
package app.profile.viewmodel

object HideEffect: ProfileEffect()
