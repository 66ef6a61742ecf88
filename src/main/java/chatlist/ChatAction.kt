package chatlist

import com.zalvara.android.ui.chat.meet.receivers.CallType
import com.zalvara.android.ui.profile.detail.data.GenderEnum

/** What the member does in the chat window: in its toolbar, its message list or the dialogs it opens. */
sealed class ChatAction

object ViewProfileAction : ChatAction()
object ToolbarClickAction : ChatAction()
object ViewContactAction : ChatAction()
object PremiumPitchAction : ChatAction()
object ReportAction : ChatAction()
object MeetConfirmedAction : ChatAction()
object MeetDeclinedAction : ChatAction()
object MeetCallAction : ChatAction()
/** The member tapped the toolbar's [type] ("video" or "voice") call item: the meet call confirmed next is of that type. */
data class MeetTypeAction(val type: String) : ChatAction()
data class PermissionResultAction(val granted: Boolean) : ChatAction()
/** A call the profile takes only at other times: tell the member so. */
data class CannotMeetAction(val name: String, val gender: GenderEnum, val callType: CallType) : ChatAction()
