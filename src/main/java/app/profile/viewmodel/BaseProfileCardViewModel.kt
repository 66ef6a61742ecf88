/*
 * Drives a profile card's photo and upgrade display from profile data supplied by a subclass, over
 * two LiveData channels: mutableState carries layered states such as blocked, masked or cleared,
 * and events carries one-off photo commands. setProfile is the entry point. It reports a new or
 * updated profile through postEvent, stores it and sets the blocked state synchronously, then
 * refresh posts the photo command and the upgrade state. Subclasses supply the profile fields, the
 * eligibility checker and the sameness test. eventJourney must be assigned before any refresh
 * where isUpgradeRequired is true, because postUpgradeOptions reads it.
 */
package app.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalvara.android.ui.profile.detail.data.PhotoStatus
import gamification.eligibility.ContactBasedRequest
import gamification.eligibility.EligibleResult
import gamification.eligibility.GamificationChecker
import journey.EventJourney

abstract class BaseProfileCardViewModel<T : Any> {

    protected open val tag: String = "BaseProfileCardViewModel"

    // Abstract properties
    abstract val photoUseCase: GamificationChecker
    abstract val photoStatus2: PhotoStatus
    abstract val displayStatus2: String
    abstract val profileId: String
    abstract val memberId: String?
    lateinit var eventJourney: EventJourney
    abstract val photoUrl: String

    // Abstract functions
    abstract val isBlockedProfile: Boolean
    abstract val isUpgradeRequired: Boolean
    abstract fun isSameProfile(first: T, second: T): Boolean
    abstract fun postEvent(event: ProfileUiState)
    abstract val hasPhotoAccess: Boolean

    // Common properties
    private var initialized = false
    lateinit var currentProfile: T

    // LiveData containers
    val mutableState by lazy { MutableLiveData<ProfileState?>() }
    val events by lazy { MutableLiveData<ProfileCommand>() }

    // LiveData getters
    val eventLiveData: LiveData<ProfileCommand>
        get() = events

    val stateLiveData: LiveData<ProfileState?>
        get() = mutableState

    open fun setProfile(profile: T) {
        // initialized guards the read of the lateinit currentProfile, so the first call always
        // posts SetNewProfileUiState without calling isSameProfile.
        if (initialized && isSameProfile(currentProfile, profile)) {
            postEvent(UpdateProfileUiState(currentProfile, profile))
        } else {
            postEvent(SetNewProfileUiState(profile))
        }
        // Assigned only after postEvent, so UpdateProfileUiState receives both the previous
        // profile and the new one.
        currentProfile = profile
        initialized = true
        postBlockedProfileState()
        refresh()
    }

    /**
     * Set at once on the main thread, so the upgrade options posted after it don't replace it
     * before delivery.
     */
    fun postBlockedProfileState() {
        if (isBlockedProfile) {
            val map = mapOf(
                "source" to "app_rv_blockedprofile",
                "profileId" to profileId
            )
            mutableState.value = RvGatedLayerState(map)
        } else {
            mutableState.value = ResetEffect
        }
    }

    /** Set at once: a posted null would replace an effect posted but not yet delivered. */
    fun clearState() {
        mutableState.value = null
    }

    // Protected helper methods
     protected open fun isBlocked():Boolean{
        // Blocked means the checker answered EligibleResult for this memberId, and any other
        // result counts as not blocked.
        val checkResult = photoUseCase.check(ContactBasedRequest(memberId))
        return checkResult == EligibleResult
    }

    /**
     * True for photo_request, photo_request_sent and coming_soon, and false for every other
     * status.
     */
    fun isPhotoRequestActive():Boolean{
        return when(photoStatus2){
            PhotoStatus.photo_request,PhotoStatus.photo_request_sent,PhotoStatus.coming_soon->true
            else -> false
        }
    }

    protected fun updatePhotoState(status: PhotoStatus?, displayStatus: String) {
        // When blocked, every status except photo_request, null included, posts BlockedPhotoState
        // and stops, while photo_request goes on to the when below.
        if (isBlocked()
            && status != PhotoStatus.photo_request) {
            events.postValue(BlockedPhotoState)
            return
        }
        // Handle photo states
        when (status) {
            PhotoStatus.photo_request -> {
                // Each request-style status posts nothing for a blocked profile, whereas
                // show_photo below posts DismissCommand regardless of isBlockedProfile.
                if (!isBlockedProfile) {
                    events.postValue(PhotoRequestCommand(hasPhotoAccess))
                }
            }

            PhotoStatus.only_when_i_contact -> {
                if (!isBlockedProfile) {
                    events.postValue(ShowWhenIContactState(photoUrl, hasPhotoAccess))
                }
            }

            PhotoStatus.when_i_contact -> {
                if (!isBlockedProfile) {
                    val userJourneyEventMap = mapOf(
                        "source" to "app_photo_visibleonupgrade",
                        "profile_id" to profileId
                    )
                    events.postValue(ShowPhotoVisibleOnUpgradeState(photoUrl, hasPhotoAccess, userJourneyEventMap))
                }
            }

            PhotoStatus.photo_request_sent -> {
                if (!isBlockedProfile) {
                    events.postValue(PhotoRequestSentCommand(hasPhotoAccess))
                }
            }

            PhotoStatus.coming_soon -> {
                if (!isBlockedProfile) {
                    events.postValue(PhotoComingSoonCommand(hasPhotoAccess))
                }
            }

            PhotoStatus.show_photo -> events.postValue(DismissCommand)
            else -> {
                // No action needed
            }
        }
    }

    private fun updatePhotoState() {
        updatePhotoState(photoStatus2, displayStatus2)
    }


    private fun postUpgradeOptions() {
        if (isUpgradeRequired) {
            val map = mapOf("source" to  eventJourney.source)
            mutableState.postValue(MaskedLayerState(map))
        } else {
            mutableState.postValue(ClearEffect)
        }
    }

    /**
     * Both steps use postValue, so their values reach observers on a later main-thread pass rather
     * than during this call.
     */
    protected fun refresh() {
        updatePhotoState()
        postUpgradeOptions()
    }

    /**
     * Lets subclasses tell whether setProfile has run, and so whether currentProfile can be read.
     */
    protected fun isInitialized(): Boolean = initialized
}
