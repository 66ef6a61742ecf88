/*
 * Runs a callback on profile photo status changes only when the gamification check passes at the
 * moment of the call. Each method checks eligibility once and either attaches the callback to the
 * photo status LiveData or detaches from it. That LiveData is fetched once at construction and
 * shared by both methods.
 */
package app.profile.gamification

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import gamification.eligibility.EligibleResult
import gamification.eligibility.GamificationChecker
import app.photostatus.PhotoStatus
import app.photostatus.PhotoStatusSource

// Forwards profile photo status changes only while the user is eligible for gamification.
class ProfileLorreDorGate constructor(private val allowProfileLorreDor: GamificationChecker,
                                               private val profilePhotoStatus: PhotoStatusSource) : ProfileLorreDorObserver {

    private val statusLiveData: LiveData<PhotoStatus> = profilePhotoStatus.observePhotoStatus()

    override fun observe(lifeCycleOwner: LifecycleOwner, function: () -> Unit) {
        when(allowProfileLorreDor.check()){
            // Each eligible call registers a new Observer, so the callback fires once per
            // registration on every status change.
            EligibleResult -> statusLiveData.observe(lifeCycleOwner, Observer { function.invoke() })
            else -> if (statusLiveData.hasActiveObservers()){
                statusLiveData.removeObservers(lifeCycleOwner)
            }
        }
    }

    override fun <T> observeState(state: MediatorLiveData<T>, function: () -> Unit) {
        when(allowProfileLorreDor.check()){
            // The callback runs on status changes only while the mediator itself has an active
            // observer.
            EligibleResult -> state.addSource(statusLiveData, Observer { function.invoke() })
            else -> state.removeSource(statusLiveData)
        }
    }
}
