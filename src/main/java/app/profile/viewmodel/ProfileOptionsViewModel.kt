/*
 * View model over a MiniProfileCardData that exposes card fields through the ProfileCardContract
 * properties and routes actions. Each property reads the inherited currentProfile at call time, so
 * values follow the latest profile. Several properties read differently named fields, for example
 * photoUrl returns displayName. Events go to a lazily created effects LiveData, while the one
 * handled action, "upgrade", posts to the inherited mutableState instead.
 */
package app.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalvara.android.ui.profile.detail.data.PhotoStatus
import gamification.eligibility.GamificationChecker
import profile.card.adapter.MiniProfileCardData

class ProfileOptionsViewModel(private val allowProfileLorreDor: GamificationChecker,
                              ) :
        BaseProfileCardViewModel<MiniProfileCardData>(), ProfileCardContract {

    /**
     * The backing MutableLiveData is created on the first read of effects or the first postEvent.
     */
    private val stateLazy = lazy { MutableLiveData<ProfileUiState>() }
    private val effectLiveData: MutableLiveData<ProfileUiState> by stateLazy

    override val effects: LiveData<ProfileUiState>
        get() = effectLiveData

    override val photoUseCase: GamificationChecker
        get() = allowProfileLorreDor

    override val memberId: String?
        get() = currentProfile.contactStatus

    override val photoUrl: String
        get() = currentProfile.displayName

    override val displayStatus2: String
        get() = currentProfile.photoDisplayStatus
    override val photoStatus2: PhotoStatus
        get() = currentProfile.photoStatus

    override val profileId: String
        get() = currentProfile.id

    override val hasPhotoAccess: Boolean
        get() = currentProfile.isMale

    override val isUpgradeRequired: Boolean
        get() = currentProfile.isMasked

    override val isBlockedProfile: Boolean
        get() = currentProfile.isRvGated

    override fun postEvent(state: ProfileUiState) {
        effectLiveData.postValue(state)
    }

    override fun performAction(actionType: String) {
        // The fixed null map means the upgrade state posted by dispatchAction carries no data.
        dispatchAction(actionType, null, false, "")

    }

    override fun isSameProfile(currentData: MiniProfileCardData, newData: MiniProfileCardData): Boolean {
        // Only ids are compared, so a card with changed fields but the same id counts as the same
        // profile.
        return (currentData.id == newData.id)
    }

    override fun dispatchAction(
            actionType: String,
            map: MutableMap<String, String>?,
            flag: Boolean,
            viewText: String
    ) {
            // Any other actionType, such as "block", posts nothing.
            if(actionType == "upgrade")
           mutableState.postValue(ShowProfileUpgradeState(map))
    }


}
