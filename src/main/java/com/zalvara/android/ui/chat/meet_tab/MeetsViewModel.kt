/*
 * Offers meets as LiveData whose builder starts when first observed, emitting loading and then the
 * repository's single result.
 */
package com.zalvara.android.ui.chat.meet_tab

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.chat.meet.MeetPermissionState

class MeetsViewModel(private val meetsRepo: IMeets.Repo, permissionState: MeetPermissionState) : ViewModel() {

    val meets = liveData<Resource<List<MeetLog>?>> {
        emit(Resource.loading())
        emit(meetsRepo.getMeets())
    }
}
