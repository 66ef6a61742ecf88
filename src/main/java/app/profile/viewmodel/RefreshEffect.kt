/*
 * Data-free singleton ProfileEffect; since only one instance exists, equality is identity.
 */
package app.profile.viewmodel

object RefreshEffect: ProfileEffect()
