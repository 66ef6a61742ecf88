/*
 * Effect holding one flag that tells whether profile options are available.
 */
package app.profile.viewmodel

data class ProfileOptionsVisibilityState(val available: Boolean): ProfileEffect()
