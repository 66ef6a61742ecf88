package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import java.util.concurrent.Executor

/** Maps each value of [source] with [map] on [executor], posting the results. */
fun <X, Y> mapOnExecutor(source: LiveData<X>, map: (X) -> Y, executor: Executor): LiveData<Y> =
    MediatorLiveData<Y>().apply {
        addSource(source) { value -> executor.execute { postValue(map(value)) } }
    }
