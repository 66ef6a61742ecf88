/*
 * Data-free singleton ProfileEffect; all references share one instance.
 */
package app.profile.viewmodel

object ClearEffect: ProfileEffect()
