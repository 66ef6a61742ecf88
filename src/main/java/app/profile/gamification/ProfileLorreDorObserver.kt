/*
 * Contract for running a callback on updates, either under a lifecycle owner or as a
 * MediatorLiveData source.
 */
package app.profile.gamification

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData

interface ProfileLorreDorObserver {
    fun observe(lifeCycleOwner: LifecycleOwner, function: () -> Unit)
    fun <T> observeState(state: MediatorLiveData<T>, function: () -> Unit)
}
