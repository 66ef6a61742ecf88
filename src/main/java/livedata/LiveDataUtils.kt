package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

object LiveDataUtils {
    /** The latest values of [a] and [b] together, each time either changes once both have one. */
    fun <A, B> combine(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A, B>> = MediatorLiveData<Pair<A, B>>().apply {
        fun emit() {
            val first = a.value ?: return
            val second = b.value ?: return
            value = first to second
        }
        addSource(a) { emit() }
        addSource(b) { emit() }
    }
}
