package refresh

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import auth.IAuthRepo
import com.zalvara.android.data.retrofitwrapper.Resource

/** Fetches the member's data from the backend again. */
class RefreshViewModel(private val authRepo: IAuthRepo) : ViewModel() {

    fun refresh(): LiveData<Resource<Void?>> = authRepo.fetchMemberLive()
}
