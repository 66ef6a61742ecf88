package counter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The male-PA counter the main screen shows in place of its bottom bar while [visible] holds. */
object MalePaCounter {
    private val shown = MutableLiveData(false)
    val visible: LiveData<Boolean> get() = shown

    fun show() {
        shown.value = true
    }

    fun hide() {
        shown.value = false
    }
}
