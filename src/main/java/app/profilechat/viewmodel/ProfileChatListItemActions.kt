/*
 * Declares, without bodies, two mutable properties an implementer keeps, a profile-id setter, and
 * calls to open a chat or list, call, share and block.
 */
package app.profilechat.viewmodel

import com.zalvara.android.ui.chat.meet.receivers.CallType
import journey.EventJourney

/** What a chat-list row's user can do. */
interface ProfileChatListItemActions {
    var isActive: Boolean
    var eventJourney: EventJourney
    fun setProfileId(id: String)
    fun onOpenChat()
    fun onOpenProfileList()
    fun startCall(callType: CallType)
    fun startVideoCall()
    fun onShareProfile()
    fun blockProfile()
}
