package app.profile.viewmodel

/**
 * Holds only the new profile. T is covariant (out), like UpdateProfileToUIState.
 */
data class SetNewProfileToUIState<out T>(val profile: T): ProfileUiState()
