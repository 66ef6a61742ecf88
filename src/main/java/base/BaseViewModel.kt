package base

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A view model that shows its screen [state] and sends one-off [event]s. */
abstract class BaseViewModel<S, E> : ViewModel() {
    val state = MediatorLiveData<S>()
    val event = MutableLiveData<E>()
}
