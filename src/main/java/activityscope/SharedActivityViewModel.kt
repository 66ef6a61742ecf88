package activityscope

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Shared by the screens of one activity: [reloads] counts the times one of them asked the others to load again. */
class SharedActivityViewModel : ViewModel() {
    val reloads = MutableLiveData(0)

    fun reload() {
        reloads.value = reloads.value!! + 1
    }
}
