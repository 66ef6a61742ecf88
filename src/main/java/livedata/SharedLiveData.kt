package livedata

import androidx.lifecycle.MutableLiveData

/** A LiveData the component hands to every screen that shares its value. */
class SharedLiveData<T> : MutableLiveData<T>()
