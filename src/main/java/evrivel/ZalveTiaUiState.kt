package evrivel

/**
 * Sealed root for similar profile screen states, such as ZalveTiaSuccessState.
 */
sealed class ZalveTiaUiState
