package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged

/** The same values, each passed on only when it differs from the one before. */
fun <T> LiveData<T>.map(): LiveData<T> = distinctUntilChanged()
