package com.zalvara.android.utils.event

import androidx.lifecycle.MutableLiveData

/** A stream of events: each value posted is one event for its observers. */
class LiveEvent<T> : MutableLiveData<T>()
