package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged

/** The same values, each passed on only when it differs from the one before. */
fun <T> LiveData<T>.map(): LiveData<T> = distinctUntilChanged()

/** Observes until the first value, so that the work behind this LiveData runs once. */
fun <T> LiveData<T>.observeOnce() = observeForever(object : Observer<T> {
    override fun onChanged(value: T) = removeObserver(this)
})
