package calltype

import com.zalvara.android.ui.chat.meet.receivers.CallType

/** The kind of call a meet's message type names: "video" is a video call, any other a voice call. */
class MessageTypeToCallType {
    fun map(messageType: String) = if (messageType == "video") CallType.Video else CallType.Voice
}
