package base

import android.os.Looper
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A view model that shows its screen one state [S] and sends it one-off events [E]. */
abstract class BaseViewModel<S, E> : ViewModel() {
    val state = MediatorLiveData<S>()
    val event = MutableLiveData<E>()

    init {
        initialState()?.let { state.value = it }
    }

    /** The state shown before any other; null: none. */
    protected open fun initialState(): S? = null

    fun dispatchEvent(value: E) {
        event.value = value
    }

    /** Shows [value], at once on the main thread, else as soon as the main thread takes it. */
    protected fun setState(value: S) = if (Looper.myLooper() == Looper.getMainLooper()) state.value = value else state.postValue(value)

    protected fun sendEffect(value: E) = if (Looper.myLooper() == Looper.getMainLooper()) event.value = value else event.postValue(value)
}
