package activityscope

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Shared by the screens of one activity: [reloads] counts the times one of them asked the others to load again. */
class SharedActivityViewModel : ViewModel() {
    private val reloadCount = MutableLiveData(0)
    val reloads: LiveData<Int> get() = reloadCount

    fun reload() {
        reloadCount.value = reloadCount.value!! + 1
    }
}
