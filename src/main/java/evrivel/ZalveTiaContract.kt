package evrivel

import androidx.lifecycle.LiveData
import com.zalvara.android.data.retrofitwrapper.Resource

/**
 * Consumes action resources and exposes similar profile UI state. clearState resets
 * that state.
 */
interface ZalveTiaContract {
    fun consume(state: Resource<*>)
    val state: LiveData<ZalveTiaUiState>
    fun clearState()
}
