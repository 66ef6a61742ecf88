/*
 * Defines what the chat window renders and the events ChatViewModel sends it. ChatState is the
 * only state, and each ChatEvent carries what the screen needs to act, such as a profile's params
 * or a toast's text.
 */
package chatwindow

import meetstate.MeetCallState
import reportmisuse.ReportMisuseData

sealed class ChatViewState

/** The window's upgrade banner (for a free member, in [bannerColor]) and whether the input is empty. */
data class ChatState(val isUpgradeVisible: Boolean, val bannerColor: Int, val isInputEmpty: Boolean) : ChatViewState()

sealed class ChatEvent
data class ShowCallResultEvent(val result: MeetCallState) : ChatEvent()
data class MeetCallResultEvent(val result: MeetCallState) : ChatEvent()
data class OpenProfileEvent(val params: Map<String, Any?>) : ChatEvent()
data class ShowReportEvent(val data: ReportMisuseData) : ChatEvent()
object UnhideProfileEvent : ChatEvent()
object ClearInputEvent : ChatEvent()
data class ShowToastEvent(val message: String) : ChatEvent()
data class ShowPremiumPitchEvent(val params: Map<String, Any?>) : ChatEvent()

data class SendMessage(val text: String)
