package com.zalvara.android.ui.chat.meet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Whether the member granted what meet calls need, shared by the screens that offer calls. */
class MeetPermissionState {
    private val granted = MutableLiveData(false)
    val permissionGranted: LiveData<Boolean> get() = granted

    fun setPermissionGranted(value: Boolean) = granted.postValue(value)
}
