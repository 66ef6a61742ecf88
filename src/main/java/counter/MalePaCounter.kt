package counter

import androidx.lifecycle.MutableLiveData

/** The male-PA counter the main screen shows in place of its bottom bar while [visible] holds. */
object MalePaCounter {
    val visible = MutableLiveData(false)

    fun show() {
        visible.value = true
    }

    fun hide() {
        visible.value = false
    }
}
