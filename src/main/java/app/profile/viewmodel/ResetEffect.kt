/*
 * Data-free singleton ProfileEffect; every use refers to the same instance.
 */
package app.profile.viewmodel

object ResetEffect: ProfileEffect()
