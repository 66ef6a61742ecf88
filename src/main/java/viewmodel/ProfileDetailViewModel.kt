package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The detail screen's state shared by its pages: whether the screen's window has focus. */
class ProfileDetailViewModel : ViewModel() {
    private val windowFocus = MutableLiveData<Boolean>()

    fun windowFocusLiveData(): MutableLiveData<Boolean> = windowFocus
}
