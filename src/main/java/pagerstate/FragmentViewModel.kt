package pagerstate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Shared by a profile pager and its pages: a page that has become the shown one says the page change is done. */
class FragmentViewModel : ViewModel() {
    private val pageChangeCompleted = MutableLiveData<Boolean>()

    fun getPageChangeCompleted(): LiveData<Boolean> = pageChangeCompleted

    fun onPageChangeCompleted() = pageChangeCompleted.postValue(true)
}
