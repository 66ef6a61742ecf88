/*
 * Sealed root for the UI states posted through ProfileOptionsViewModel's effects LiveData.
 */
package app.profile.viewmodel

sealed class ProfileUiState
