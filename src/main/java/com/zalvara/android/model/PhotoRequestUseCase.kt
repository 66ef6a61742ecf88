package com.zalvara.android.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalvara.android.data.retrofitwrapper.Resource
import executors.AppExecutors
import journey.EventJourney
import photorequest.PhotoRequestRepo
import photorequest.PhotoRequestUseCase2

/** Sends a photo request off the main thread; the answer loads, then carries the backend's outcome. */
class PhotoRequestUseCase(private val repo: PhotoRequestRepo, private val executors: AppExecutors) : PhotoRequestUseCase2 {
    override fun sendPhotoRequest(profileId: String, eventJourney: EventJourney): LiveData<Resource<*>> =
        MutableLiveData<Resource<*>>(Resource.loading<Any>()).also { result ->
            executors.networkIO().execute { result.postValue(repo.sendPhotoRequest(profileId, eventJourney)) }
        }
}
