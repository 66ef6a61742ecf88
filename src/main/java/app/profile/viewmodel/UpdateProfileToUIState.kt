/*
 * UI state carrying old and new profiles of one covariant type T, so a subtype state can be used
 * as a supertype state.
 */
package app.profile.viewmodel

data class UpdateProfileUiState<out T>(val oldProfile: T, val profile: T): ProfileUiState()
