package com.zalvara.android.ui.chat.meet_tab

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.zalvara.android.data.retrofitwrapper.Resource

class MeetsViewModel(private val meetsRepo: IMeets.Repo) : ViewModel() {

    val meets = liveData<Resource<List<MeetLog>?>> {
        emit(Resource.loading())
        emit(meetsRepo.getMeets())
    }
}
