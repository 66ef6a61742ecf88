/*
 * Holds two observable states for the upgrade screen, content loading and bottom section
 * visibility. Each is exposed as read-only LiveData over a private MutableLiveData.
 */
package app.payment.plans

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class UpgradeViewStateHolder {
    private val mutableState = MutableLiveData<ContentState>(ContentState.ContentInitial)
    val state = mutableState as LiveData<ContentState>
    /**
     * Starts with no value, so observers receive nothing until setBottomState or reset runs.
     */
    private val mutableBottomState = MutableLiveData<BottomState>()
    val bottomState = mutableBottomState as LiveData<BottomState>
    sealed class ContentState {
        object ContentLoaded:ContentState()
        object ContentInitial:ContentState()
    }
    sealed class BottomState {
        object BottomShown:BottomState()
        object BottomHidden:BottomState()
    }
    fun reset() {
        setState(ContentState.ContentInitial)
        setBottomState(BottomState.BottomHidden)
    }
    fun setBottomState(newState: BottomState) {
        // These setters assign value directly, so they must be called on the main thread.
        mutableBottomState.value = newState
    }
    fun setState(newState: ContentState) {
        mutableState.value = newState
    }
}
