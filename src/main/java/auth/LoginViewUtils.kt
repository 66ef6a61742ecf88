package auth

import androidx.lifecycle.MutableLiveData

object LoginViewUtils {
    /** Posted each time a member batch has been fetched, whatever its outcome. */
    val memberBatchFetched = MutableLiveData<Unit>()

    fun onMemberBatchFetched() = memberBatchFetched.postValue(Unit)
}
