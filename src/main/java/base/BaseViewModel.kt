package base

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A view model that shows its screen one state [S] and sends it one-off events [E]. */
abstract class BaseViewModel<S, E> : ViewModel() {
    val state = MediatorLiveData<S>()
    val event = MutableLiveData<E>()

    fun dispatchEvent(value: E) {
        event.value = value
    }
}
