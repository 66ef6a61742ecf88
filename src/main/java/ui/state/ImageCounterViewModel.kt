package ui.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

/** Counts the photo album's pages: the page at [position] (from 0) of [total] shows as position + 1 of total. */
class ImageCounterViewModel @Inject constructor() : ViewModel() {
    private val count = MutableLiveData<ImageCounter>()
    val counter: LiveData<ImageCounter> get() = count

    fun incrementCounter(position: Int, total: Int) {
        count.value = ImageCounter(position + 1, total)
    }
}
