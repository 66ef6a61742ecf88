/*
 * Turns a requested profile id into a screen state. requestProfile posts the id to
 * profileIdTrigger, profileDetailsLiveData switches to the repo's LiveData for that id, and
 * profileInfoLiveData maps each successful resource into ShowWriteMessage or ShowProfileInfo. The
 * lazy properties build this chain on first access, and postValue delivers updates asynchronously,
 * whichever thread calls.
 */
package caldevel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.chat.toolbar.contactStatusEnum
import app.request.rules.ByContactStatus
import app.request.rules.RequestRule
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.utils.stringloader.IStringLoader
import app.profile.detail.ProfileDetailViewModelApi
import app.profile.viewmodel.StringConstants

class ProfileDetailViewModel(
    repo: ProfileDetailViewModelApi,
    private val stringLoader: IStringLoader,
    private val stringConstant: StringConstants,
    private val contactDirectlyUiCase: ContactDirectlyUiCase,
    private val prefs: IPreferenceHelper,
    private val makeBlurState: RequestRule

) {

    val profileIdTrigger by lazy { MutableLiveData<String>() }

    /**
     * switchMap drops the source for the previous id, so a late result for an earlier id is never
     * delivered.
     */
    val profileDetailsLiveData: LiveData<Resource<Profile>> by lazy {
        Transformations.switchMap(profileIdTrigger) { repo.getProfileDetails(it) }
    }

    /**
     * Loading and error resources post nothing, and neither does a success with null data, so
     * observers keep the last state.
     */
    val profileInfoLiveData: MediatorLiveData<ProfileState> by lazy {
        MediatorLiveData<ProfileState>().apply {
            addSource(profileDetailsLiveData) { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        resource.data?.also {
                            postValue(it.toProfileState())
                        }
                    }

                    else -> {
                    }
                }
            }
        }
    }

    fun requestProfile(profileId: String) {
        profileIdTrigger.postValue(profileId)
    }

    fun getProfileInfo(): LiveData<ProfileState> = profileInfoLiveData

    private fun Profile.toProfileState(): ProfileState {

        // Both conditions must hold, and the stored premiumStatus must be exactly the string
        // "true"; for example, "TRUE" yields false.
        val isPremium =
            relationshipActions.block_connect && prefs.getMemberInfo().premiumStatus == "true"

        // When the contact status allows direct contact, a message is added: MALE gets the male
        // text, and any other gender gets the female text.
        return if (contactDirectlyUiCase.execute(relationshipActions.contactStatusEnum())) {
            ShowWriteMessage(
                data = this.toCaldeVelData(isPremium),
                message = if (GenderEnum.getEnum(this.basic.gender) == GenderEnum.MALE) stringLoader.getStringResource(
                    stringConstant.maleProfileMessage()
                ) else stringLoader.getStringResource(
                    stringConstant.femaleProfileMessage()
                ),
                blurState = makeBlurState.evaluate(
                    ByContactStatus(
                        this.contactStatus,
                        1f
                    )
                )

            )

        } else {
            ShowProfileInfo(
                data = this.toCaldeVelData(isPremium),
                blurState = makeBlurState.evaluate(
                    ByContactStatus(
                        this.contactStatus,
                        1f
                    )
                )
            )
        }


    }
}
