package advancedsearch

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Keeps the last value of each kind (its class: one row, one section) and hands a view that starts observing all
 * of them, so a rebuilt form shows every row as it was, not only the last one changed.
 */
class FormLiveData<T : Any> : MutableLiveData<T>() {

    private val latest = LinkedHashMap<Class<*>, T>()

    override fun setValue(value: T) {
        latest.remove(value.javaClass)
        latest[value.javaClass] = value
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        var caughtUp = false
        super.observe(owner) { value ->
            if (caughtUp) observer.onChanged(value)
            else latest.values.toList().forEach(observer::onChanged).also { caughtUp = true }
        }
    }
}
