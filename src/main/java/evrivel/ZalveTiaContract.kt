package evrivel

import androidx.lifecycle.LiveData
import app.profile.pager.ResourceConsumer

/**
 * Takes resources as a ResourceConsumer and exposes similar profile UI state. clearState resets
 * that state.
 */
interface ZalveTiaContract : ResourceConsumer {
    val state: LiveData<ZalveTiaUiState>
    fun clearState()
}
