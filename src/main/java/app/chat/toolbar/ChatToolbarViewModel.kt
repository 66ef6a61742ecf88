/*
 * Builds the chat toolbar's UI state for one profile from two LiveData streams keyed by the same
 * profile id. setProfileId posts the id to a trigger, and switchMap turns it into a decorated
 * profile load and a can-send-message stream. observeSources registers both on the state, so each
 * emission caches its value and calls publishUIState. That method cancels any earlier build,
 * recomputes actions, meet options, tooltips and display fields on the disk IO dispatcher, and
 * posts the result. Nothing is posted until a profile resource carrying data has arrived.
 */
package app.chat.toolbar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import base.BaseViewModel

import app.chat.repository.ChatMessageRepository

import com.zalvara.android.data.preference.persistable_preferences.IPersistablePreferencesHelper
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.meet.CanMeetStatus
import com.zalvara.android.utils.AppCoroutineDispatchers

import contact.CanViewContact
import contact.CanViewContactRequest

import contract.ChatToolbarEvent

import gamification.eligibility.ContactBasedRequest
import gamification.eligibility.EligibleResult
import gamification.eligibility.GamificationChecker

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import member.MemberRepository

import profile.detail.source.ProfileLoader

class ChatToolbarViewModel(
    profileDecorator: ProfileLoader,
    private val memberRepo: MemberRepository,
    private val appCoroutineDispatchers: AppCoroutineDispatchers,
    private val chatMessageRepository: ChatMessageRepository,
    private val canViewContact: CanViewContact,
        private val persistablePreferencesHelper: IPersistablePreferencesHelper,
    private val allowProfileLorreDor: GamificationChecker) :
    BaseViewModel<ChatToolbarUiState, ChatToolbarEvent>() {
    /**
     * Every id posted here re-runs both switchMaps below, so one id change refreshes the profile
     * and the can-send stream together.
     */
    private val profileIdTrigger: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    private val profileLiveData: LiveData<Resource<Profile>>
    private val canSendMessageLiveData: LiveData<Boolean>
    /**
     * The latest state-building coroutine; publishUIState cancels it before launching the next
     * one.
     */
    private var publishJob: Job? = null
    /**
     * These are the last values seen from the two sources, combined on every publish;
     * canSendMessage stays false until the can-send stream first emits.
     */
    private var currentProfile: Profile? = null
    private var canSendMessage = false

    init {
        // Because of switchMap, a new id drops the loader LiveData for the previous id and loads
        // the profile with the CHAT decorator.
        profileLiveData =
            profileIdTrigger.switchMap { profileDecorator.load(it, DECORATOR.CHAT, false) }
        canSendMessageLiveData = profileIdTrigger.switchMap { id -> chatMessageRepository.observeCanSendMessage(id) }

        // This must run after both LiveData fields are assigned, because it registers them as
        // sources of the state.
        observeSources()
    }

    /**
     * At most one onboarding tooltip is shown, and audio has priority: with showAudio true and the
     * audio flag unset, audio is true and view-contact is false whatever its own flag; with
     * showAudio false, view-contact is shown only if its flag is unset.
     */
    private fun buildTooltipState(showAudio: Boolean): ToolbarTooltipState {
        val shouldShowAudioCallTooltip =
            showAudio && !persistablePreferencesHelper.getHasShownChatWindowAudioCallTooltip()
        val shouldShowViewContactTooltip =
            !shouldShowAudioCallTooltip && !persistablePreferencesHelper.getHasShownChatWindowViewContactTooltip()

        return ToolbarTooltipState(
            shouldShowAudioCallOnboarding = shouldShowAudioCallTooltip,
            shouldShowViewContactOnboarding = shouldShowViewContactTooltip
        )
    }

    private fun postState(state: ChatToolbarUiState) {
        this.state.postValue(state)
    }

    /**
     * Each call recomputes the whole state from the cached profile and canSendMessage; with no
     * cached profile the coroutine posts nothing.
     */
    private fun publishUIState() {
        publishJob?.cancel()
        publishJob = viewModelScope.launch(
            appCoroutineDispatchers.diskIO, block = {
                currentProfile?.let { profile ->
                    val isProfileBlocked =
                        blockedStatuses.contains(profile.relationshipActions.contactStatusEnum())
                    val actions = mutableListOf<String>()
                    var canStartVideoCall = false
                    var canStartAudioCall = false
                    var tooltipState = ToolbarTooltipState(
                        shouldShowAudioCallOnboarding = false,
                        shouldShowViewContactOnboarding = false
                    )

                    // A blocked profile gets only open_profile_detail, no meet options and no
                    // tooltips.
                    if (!isProfileBlocked) {
                        actions.add("block")


                        // The video action appears only for these three meet statuses, and
                        // isTimMismatch picks the variant: a time_mismatch status whose flag is
                        // false still yields "video_call".
                        if (listOf(
                                CanMeetStatus.can_meet,
                                CanMeetStatus.time_mismatch,
                                CanMeetStatus.free_member
                            ).contains(profile.video?.canMeetStatus)
                        ) {
                            if(profile.video?.isTimMismatch==true){
                                actions.add("video_call_time_mismatch")
                            }else {
                                actions.add("video_call")
                            }
                        }

                        if (listOf(
                                CanMeetStatus.can_meet,
                                CanMeetStatus.time_mismatch,
                                CanMeetStatus.free_member
                            ).contains(profile.audio?.canMeetStatus)
                        ) {
                            if(profile.audio?.isTimMismatch == true){
                                actions.add("voice_call_time_mismatch")
                            } else {
                                actions.add("voice_call")
                            }
                        }

                        // View contact depends on both the contact status and the account's
                        // membership tag.
                        if (canViewContact.execute(CanViewContactRequest(profile.relationshipActions.contactStatusEnum(), profile.account.membershipTag)).isEnabled()) {
                            actions.add("viewContact")
                        }

                        // The call icons come straight from showIcon, apart from the meet-status
                        // check above; a missing video or audio section gives false.
                        canStartVideoCall = profile.video?.showIcon ?: false
                        canStartAudioCall = profile.audio?.showIcon ?: false
                        tooltipState = buildTooltipState(canStartAudioCall)


                    }

                    // This entry is added for every profile, blocked or not, and always comes
                    // last.
                    actions.add("open_profile_detail")
                    // This is an equality check against the EligibleResult object, based on the
                    // profile's contact status.
                    val isGamificationUser =
                        allowProfileLorreDor.check(ContactBasedRequest(profile.contactStatus)) ==
                                EligibleResult

                    // The city is the first comma-separated part of the location, so "Pune,
                    // Maharashtra" gives "Pune", and a location with no comma is kept whole; a
                    // null last-online text becomes an empty string.
                    val uiState = ChatToolbarUiState(
                        displayPicture = profile.photoDetails.displayPicture?.smallImage,
                        displayName = profile.basic.displayName,
                        actions = actions,
                        lastOnline = profile.chatDetails.lastOnlineText ?: "",
                        age = profile.basic.age,
                        city = profile.briefInfo.location.split(",").firstOrNull(),
                        profession = profile.briefInfo.profession,
                        gender = profile.basic.genderEnum,
                        canSendMessage = canSendMessage,
                        meetOptions = MeetOptions(canStartVideoCall, canStartAudioCall),
                        tooltipState = tooltipState,
                        isGamificationUser = isGamificationUser
                    )
                    // postValue hands the state to the main thread, because this code runs on
                    // diskIO; several posts arriving before delivery collapse to the last one.
                    postState(uiState)
                }
            })
    }

    private fun observeSources() {
        // Resources without data, such as loading or error states, are ignored, and the previously
        // cached profile stays in place.
        state.addSource(profileLiveData) { resource ->
            resource.data?.let {
                currentProfile = it
                publishUIState()
            }
        }
        // A change in send permission republishes the state using whatever profile is cached.
        state.addSource(canSendMessageLiveData) {
            canSendMessage = it
            publishUIState()
        }
    }

    private fun clear() {
    }

    /**
     * Returns the last cached value, which is false before the can-send stream first emits.
     */
    fun getCanSendMessage() = canSendMessage

    fun setProfileId(profileId: String) {
        // The comparison uses the trigger's current value, which reflects only posts that have
        // already been dispatched.
        if (profileId != profileIdTrigger.value) {
            clear()
        }
        // The id is posted even when it is unchanged, which sends it through both switchMaps
        // again.
        profileIdTrigger.postValue(profileId)
    }
}
