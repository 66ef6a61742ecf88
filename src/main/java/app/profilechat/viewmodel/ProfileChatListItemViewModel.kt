/*
 * Backs one row of a chat list by turning a profile id into one of three row states. setProfileId
 * posts the id into searchQuery, and three switchMap sources load the profile, the last chat
 * message and the chat flag for that id. Each source callback stores its piece in a field and
 * calls pushState, which rebuilds the whole state only after currentProfile has been set. The
 * action methods turn currentProfile into navigation, call, share or block events. onOpenChat does
 * nothing until a profile has loaded, but the other actions read currentProfile directly and so
 * expect one.
 */
package app.profilechat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.chat.call.VideoCallParams
import app.chat.message.ChatMessage
import app.chat.repository.ChatMessageRepository
import app.profile.block.BlockProfileRequest
import app.profile.block.BlockProfileUseCase
import app.profile.detail.BlockDialogBuilder
import app.profile.detail.ReportMisuseInput
import app.profile.gamification.ProfileLorreDorObserver
import app.request.rules.ByContactStatus
import app.request.rules.RequestRule
import journey.EventJourney
import base.BaseViewModel
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.feature.chat.presentation.profile_chat_list_item.viewmodel.MessageStatus
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.ui.chat.meet.receivers.CallType
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.utils.AppCoroutineDispatchers
import kotlinx.coroutines.launch
import member.MemberRepository
import profile.detail.source.ProfileLoader

class ProfileChatListItemViewModel(
    private val profileDecorator: ProfileLoader,
    private val chatMessageRepository: ChatMessageRepository,
    private val appCoroutineDispatchers: AppCoroutineDispatchers,
    private val memberRepo: MemberRepository,
    private val blockProfile: BlockProfileUseCase,
    private val makeBlurState: RequestRule,
    private val onProfilePhotoStatusChange: ProfileLorreDorObserver
) : BaseViewModel<ProfileChatListItemState, ProfileChatListItemEvent>(), ProfileChatListItemActions {
    private val TAG = "ProfileChatListItemVM"
    /**
     * Holds the current profile id, and all three switchMap sources below are keyed on it.
     */
    private val searchQuery: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    /**
     * These are cached pieces written by the source callbacks and read by buildState, and clear()
     * resets them when the id changes.
     */
    private var lastMessage: ChatMessage? = null
    private var isChatFlagged: Boolean = false
    /**
     * When this is false, buildState always returns the info-only state, even if a last message is
     * cached.
     */
    override var isActive: Boolean = true
    /**
     * Only applyProfile assigns this, and pushState and onOpenChat check isInitialized before they
     * read it.
     */
    lateinit var currentProfile: Profile
    /**
     * This must be assigned before onShareProfile or blockProfile runs, because both read it.
     */
    override lateinit var eventJourney: EventJourney

    /**
     * switchMap drops the source for the previous id whenever searchQuery emits, so only the
     * current profile's data reaches state.
     */
    private val profileResource: LiveData<Resource<Profile>> =
        Transformations.switchMap(searchQuery) { profileId ->
            profileDecorator.load(profileId, DECORATOR.CHAT, false)
        }
    private val lastMessageLiveData: LiveData<ChatMessage> =
        Transformations.switchMap(searchQuery) { profileId ->
            chatMessageRepository.getLastMessage(profileId)
        }
    private val chatFlagLiveData: LiveData<Boolean> =
        Transformations.switchMap(searchQuery) { profileId ->
            chatMessageRepository.getChatFlag(profileId)
        }

    init {
        //Notify Update(s)
        observeStates()
    }

    private fun observeStates() {
        // A Resource with null data is skipped, so the previously applied profile stays in use.
        state.addSource(profileResource) {
            it.data?.let { profile -> applyProfile(profile) }
        }
        state.addSource(lastMessageLiveData) {
            updateLastMessage(it)
        }
        state.addSource(chatFlagLiveData) {
            setChatFlag(it)
        }
        // Any callback from this observer rebuilds the row from the fields already cached.
        onProfilePhotoStatusChange.observeState(state) { pushState() }
    }

    private fun updateLastMessage(chatMessage: ChatMessage) {
        lastMessage = chatMessage
        pushState()
    }

    private fun setChatFlag(flag: Boolean) {
        isChatFlagged = flag
        pushState()
    }

    private fun applyProfile(profile: Profile) {
        this.currentProfile = profile
        pushState()
    }

    /**
     * This only resets fields and posts nothing, and the next emission for the new id rebuilds the
     * state.
     */
    private fun clear() {
        isChatFlagged = false
        lastMessage = null
    }

    // Maps the message timestamps to the furthest delivery status reached
    private fun toMessageStatus(
        readTime: Long?,
        deliveredTime: Long?,
        sentTime: Long?,
    ): MessageStatus {
        // The furthest non-zero timestamp wins: for example, readTime null, deliveredTime 5 and
        // sentTime 3 give DELIVERED, and all null or 0 give PENDING.
        return when {
            (readTime ?: 0L) > 0L -> MessageStatus.READ
            (deliveredTime ?: 0L) > 0L -> MessageStatus.DELIVERED
            (sentTime ?: 0L) > 0L -> MessageStatus.SENT
            else -> MessageStatus.PENDING
        }
    }

    private fun buildState(): ProfileChatListItemState {

        // If the row is inactive or there is no cached message yet, the info-only branch at the
        // bottom is used.
        if (isActive && lastMessage != null) {
            val lastMessageTemp = lastMessage!!
            // Because the comparison is a case-insensitive String?.equals, a null member login
            // matches only a null senderLogin, so otherwise the message falls into the received
            // branch.
            val myMemberLogin = memberRepo.getMemberData()?.account?.memberlogin
            // Last message was sent by the logged-in member
            if (myMemberLogin.equals(lastMessageTemp.senderLogin, true)) {
                // For a message sent by the logged-in member, the row shows its text plus a
                // delivery status derived from the three timestamps.
                return ProfileMessageState(
                    currentProfile.photoDetails.displayPicture?.smallImage,
                    getDisplayName2(),
                    GenderEnum.getEnum(currentProfile.basic.gender),
                    currentProfile.chatDetails.iconStatus(),
                    lastMessageTemp.text,
                    lastMessageTemp.timestamp,
                    isCallAvailable(currentProfile),
                    getCallType(currentProfile),
                    status = toMessageStatus(
                        lastMessageTemp.readTime,
                        lastMessageTemp.deliveredTime,
                        lastMessageTemp.sentTime
                    ),
                    isChatFlagged,
                    chatId2 = lastMessageTemp.chatId,
                    messageId = lastMessageTemp.messageId,
                    blurState = makeBlurState.evaluate(
                        ByContactStatus(currentProfile.contactStatus, 0.5F)
                    )
                )
            } else {
                // For a received message, the text is replaced by a fixed phrase only when
                // hideMessage is exactly true, and the unread count defaults to 0 when chat is
                // null.
                return ProfileUnreadState(
                    currentProfile.photoDetails.displayPicture?.smallImage,
                    getDisplayName2(),
                    GenderEnum.getEnum(currentProfile.basic.gender),
                    currentProfile.chatDetails.iconStatus(),
                    lastMessageTemp.timestamp,
                    if (currentProfile.chat?.hideMessage == true) {
                        "Has messaged you"
                    } else {
                        lastMessageTemp.text
                    },
                    isCallAvailable(currentProfile),
                    getCallType(currentProfile),
                    unreadMessagesCount = currentProfile.chat?.unreadMessagesCount ?: 0,
                    isChatFlagged,
                    chatId2 = lastMessageTemp.chatId,
                    messageId = lastMessageTemp.messageId,
                    blurState = makeBlurState.evaluate(
                        ByContactStatus(currentProfile.contactStatus, 0.5F)
                    )
                )
            }
        } else {
            // The info row joins age and the part of location before the first comma and drops
            // blanks: for example, age "29" with location "Pune, Maharashtra" gives "29, Pune",
            // and a blank age gives "Pune".
            return ProfileInfoState(
                currentProfile.photoDetails.displayPicture?.smallImage,
                currentProfile.basic.displayName,
                GenderEnum.getEnum(currentProfile.basic.gender),
                isCallAvailable(currentProfile),
                getCallType(currentProfile),
                currentProfile.chatDetails.iconStatus(),
                currentProfile.chatDetails.lastOnlineText ?: "",
                currentProfile.briefInfo.profession ?: "",
                listOf(currentProfile.briefInfo.age.orEmpty(), currentProfile.briefInfo.location.split(",").first()).filter { it.isNotBlank() }.joinToString(),
                makeBlurState.evaluate(
                    ByContactStatus(currentProfile.contactStatus, 0.5F)
                )
            )
        }
    }

    /**
     * This prefers the chat-specific name and falls back to the basic display name, which the info
     * branch always uses instead.
     */
    private fun getDisplayName2() =
        (currentProfile.chat?.displayNameChat ?: currentProfile.basic.displayName)

    /**
     * This returns true if either the video or the audio icon flag is true, and a null video or
     * audio counts as not shown.
     */
    fun isCallAvailable(currentProfile: Profile): Boolean {
        return (currentProfile.video?.showIcon == true) || (currentProfile.audio?.showIcon == true)
    }

    /**
     * Voice wins when both icons are shown, and Video is returned even when neither is shown.
     */
    private fun getCallType(profile: Profile): CallType {
        return if (profile.audio?.showIcon == true) {
            CallType.Voice
        } else {
            CallType.Video
        }
    }

    /**
     * Emissions that arrive before the profile loads only update fields. postValue allows calls
     * from background threads, and posts made before the main thread runs collapse to the last
     * one.
     */
    private fun pushState() {
        if (this::currentProfile.isInitialized) {
            state.postValue(buildState())
        }
    }

    //region Actions
    override fun onOpenChat() {
        if (this::currentProfile.isInitialized) {
            // Values may be null here and are stripped below before the event is posted.
            val data = mutableMapOf<String, Any?>(
                "Source" to "RecentChatsFragment",
                "memberlogin" to currentProfile.account.memberlogin,
                "ImagePathForChat" to currentProfile.photoDetails.displayPicture?.smallImage,
                "ImageStatusForChat" to currentProfile.photoDetails.photoStatus.toString(),
                "LastOnlineStatus" to currentProfile.chatDetails.lastOnlineText,
                "ChatStatus" to currentProfile.chatDetails.iconStatus(),
                "display_name" to currentProfile.basic.displayName
            )
            // Null entries are dropped, so for example a profile without a small image produces no
            // "ImagePathForChat" key.
            val filteredData = mutableMapOf<String, Any>()
            data.forEach { entry ->
                entry.value?.let { value -> filteredData[entry.key] = value }
            }

            // The flag event is used only when unread chats exist and hideMessage is exactly
            // false. A null hideMessage therefore falls to the plain OpenChatEvent, and
            // receiverFilteredOut defaults to false.
            if (currentProfile.chat?.unreadChatCount ?: 0 > 0 && currentProfile.chat?.hideMessage == false) {
                event.postValue(
                    OpenChatWithFlagEvent(
                        filteredData,
                        currentProfile.chat?.receiverFilteredOut ?: false
                    )
                )
            } else {
                event.postValue(OpenChatEvent(filteredData))
            }
        }
    }

    /**
     * This opens a static profile list containing only the current profile's id.
     */
    override fun onOpenProfileList() = event.postValue(
        ProfileListEvent(
            mapOf(
                "static" to true,
                "profiles" to listOf(currentProfile.id)
            )
        )
    )

    /**
     * Nothing is posted when the profile's video is null, whatever callType is passed, and premium
     * defaults to false if member data is missing.
     */
    override fun startCall(callType: CallType) {
        currentProfile.video?.let { video ->
            event.postValue(
                StartCallEvent(
                    VideoCallParams(
                        video = video,
                        callType = callType,
                        currentProfile.basic.displayName,
                        currentProfile.account.memberlogin,
                        GenderEnum.getEnum(currentProfile.basic.gender),
                        memberRepo.getMemberData()?.account?.isPremium ?: false,
                        image = currentProfile.photoDetails.displayPicture?.smallImage,
                        photoStatus = currentProfile.photoDetails.photoStatus
                    )
                )
            )
        }
    }

    /**
     * This behaves the same as startCall with the call type fixed to Video.
     */
    override fun startVideoCall() {
        currentProfile.video?.let { video ->
            event.postValue(
                StartCallEvent(
                    VideoCallParams(
                        video = video,
                        callType = CallType.Video,
                        currentProfile.basic.displayName,
                        currentProfile.account.memberlogin,
                        GenderEnum.getEnum(currentProfile.basic.gender),
                        memberRepo.getMemberData()?.account?.isPremium ?: false,
                        image = currentProfile.photoDetails.displayPicture?.smallImage,
                        photoStatus = currentProfile.photoDetails.photoStatus
                    )
                )
            )
        }
    }

    /**
     * The share request bundles the profile id, report-misuse parameters built from the display
     * name, and the current eventJourney.
     */
    override fun onShareProfile() = event.postValue(
        ShareProfileEvent(
            ShareRequest(
                id = currentProfile.id,
                misuseParams = BlockDialogBuilder.getReportMisuseParams(
                    ReportMisuseInput(
                        profileName = currentProfile.basic.displayName
                    )
                ),
                journey = this.eventJourney
            )
        )
    )

    override fun blockProfile() {
        // The call runs on the networkIO dispatcher inside viewModelScope, so it is cancelled when
        // the view model is cleared, and its result is not used here.
        viewModelScope.launch(context = appCoroutineDispatchers.networkIO) {
            blockProfile.execute(
                request = BlockProfileRequest(
                    id = currentProfile.id,
                    origin = eventJourney.source,
                    eventJourney = eventJourney
                )
            )
        }
    }

    /**
     * Update the profile id which loads the data
     */
    override fun setProfileId(id: String) {
        // Cached fields are reset only when the id actually changes, so setting the same id again
        // keeps the message and the flag. Because postValue is used, the switchMap sources react
        // later on the main thread.
        if (id != searchQuery.value) {
            clear()
        }
        searchQuery.postValue(id)
    }

    //endregion
}
