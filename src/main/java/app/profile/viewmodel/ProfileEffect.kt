/*
 * Sealed subtype of ProfileState that groups the effect and layer states, so when checks over it
 * can be exhaustive.
 */
package app.profile.viewmodel

sealed class ProfileEffect : ProfileState()
