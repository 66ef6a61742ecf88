package chatlist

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
data class PermissionResultAction(val granted: Boolean) : ChatAction()
