package app.profile.viewmodel

/**
 * Holds only the new profile. T is covariant (out), like UpdateProfileUiState.
 */
data class SetNewProfileUiState<out T>(val profile: T): ProfileUiState()
