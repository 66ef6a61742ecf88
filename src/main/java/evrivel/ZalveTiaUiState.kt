package evrivel

import com.zalvara.android.ui.matches.revamp.data.ZalveTiaInput

/**
 * Sealed root for similar profile screen states, such as ZalveTiaSuccessState.
 */
sealed class ZalveTiaUiState

data class ZalveTiaSuccessState(val input: ZalveTiaInput) : ZalveTiaUiState()
