/*
 * Runs one conversation's window. The window sets the profile id and journey, then calls init,
 * which publishes the first ChatState, keeps the latest loaded profile and offers to unhide a
 * hidden member. A message goes out through the chat repository, or, for a premium member writing
 * to an uncontacted profile, as the message of a CONNECT action; either way it ends in
 * ClearInputEvent or a toast. onAction turns window actions into ChatEvents and keeps the chosen
 * call type until a meet is confirmed.
 */
package chatwindow

import android.graphics.Color
import androidx.lifecycle.viewModelScope
import app.chat.repository.ChatMessageRepository
import base.BaseViewModel
import chatlist.ChatAction
import chatlist.MeetConfirmedAction
import chatlist.MeetTypeAction
import chatlist.PremiumPitchAction
import chatlist.ReportAction
import chatlist.ToolbarClickAction
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.isMemberPremium
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.model.relationship.RelationshipStatus
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.data.meet.CanMeetStatus
import journey.EventJourney
import kotlinx.coroutines.launch
import meetstate.MeetCallState
import profile.detail.source.ProfileLoader
import relationship.RelationshipRepository
import reportmisuse.ReportMisuseData

/** One conversation: sends the member's messages and turns the window's actions into screen events. */
class ChatViewModel(
    private val repository: ChatMessageRepository,
    private val relationships: RelationshipRepository,
    private val prefs: IPreferenceHelper,
    private val profiles: ProfileLoader
) : BaseViewModel<ChatViewState, ChatEvent>() {
    private var profileId = ""
    /**
     * Merged into the open-profile params and sent in the MetaKey of a CONNECT, so it must be set
     * before those actions.
     */
    private var eventJourney = EventJourney()
    private var inputEmpty = true
    /** The type of meet call the member last asked for in the toolbar. */
    private var callType = "video"
    /**
     * Read only when a meet is confirmed, and stays null until the first load that carries data.
     */
    private var profile: Profile? = null

    fun setEventJourney(journey: EventJourney) {
        eventJourney = journey
    }

    fun setProfileId(id: String) {
        profileId = id
    }

    /** Shows the window, and offers to unhide a profile the member hid. */
    fun init() {
        publish()
        // An emission with no data keeps the previous profile instead of clearing it.
        state.addSource(profiles.load(profileId, DECORATOR.CHAT, false)) { profile = it.data ?: profile }
        viewModelScope.launch {
            // Checked once per init, so the offer to unhide comes only if the status is
            // MEMBER_HIDDEN at that moment.
            if (relationships.fetchStatus(profileId) == RelationshipStatus.MEMBER_HIDDEN) dispatchEvent(UnhideProfileEvent)
        }
    }

    fun onViewStarted() = viewModelScope.launch { repository.refreshMessages(profileId) }

    fun setFocusState(isEmpty: Boolean) {
        inputEmpty = isEmpty
        publish()
    }

    fun sendMessage(message: SendMessage) {
        viewModelScope.launch {
            // A premium member's chat to a profile not contacted yet is sent as the message of an invitation.
            if (prefs.isMemberPremium() && relationships.fetchStatus(profileId) == RelationshipStatus.NOT_CONTACTED) {
                // return@launch skips the plain send below. The callback may run more than once:
                // LOADING is ignored, SUCCESS clears the input and any other status shows the
                // toast.
                return@launch relationships.performAction(ACTIONS.CONNECT, profileId, MetaKey(eventJourney, profileId), {
                    if (it.status == Status.SUCCESS) dispatchEvent(ClearInputEvent)
                    else if (it.status != Status.LOADING) dispatchEvent(ShowToastEvent("Message not sent"))
                }, RelationshipRepository.Message(message.text))
            }
            // A result with non-null data counts as sent; anything else shows the toast and leaves
            // the typed text in place.
            val sent = repository.sendMessage(profileId, message.text)
            if (sent.data != null) dispatchEvent(ClearInputEvent)
            else dispatchEvent(ShowToastEvent("Message not sent"))
        }
    }

    /**
     * Returns false for any other ChatAction, leaving it unhandled here. On a confirmed meet, the
     * flag is true unless the chosen type's canMeetStatus is free_member. With callType "audio"
     * and profile.audio at free_member it is false; with no profile loaded yet the status is null,
     * so it is true.
     */
    fun onAction(action: ChatAction): Boolean {
        when (action) {
            // The profile screen shows the profiles its "profiles" extra lists; "static": just this one.
            ToolbarClickAction -> dispatchEvent(OpenProfileEvent(mapOf("memberlogin" to profileId, "profiles" to arrayListOf(profileId),
                "static" to true) + eventJourney.asMap()))
            PremiumPitchAction -> dispatchEvent(ShowPremiumPitchEvent(mapOf("memberlogin" to profileId)))
            ReportAction -> dispatchEvent(ShowReportEvent(ReportMisuseData(profileId, ProfileTypeConstants.chat.name)))
            is MeetTypeAction -> callType = action.type
            is MeetConfirmedAction -> dispatchEvent(MeetCallResultEvent(MeetCallState(profileId, callType,
                (if (callType == "video") profile?.video else profile?.audio)?.canMeetStatus != CanMeetStatus.free_member)))
            else -> return false
        }
        return true
    }

    private fun publish() {
        // The banner shows exactly when the member is not premium, recomputed at each init and
        // focus change.
        state.value = ChatState(!prefs.isMemberPremium(), Color.parseColor("#FFF3E0"), inputEmpty)
    }
}
