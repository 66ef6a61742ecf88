package privatechat

/** Turns a request to open a private chat into the extras the chat window (PrivateChatActivity) opens with. */
class OpenLegacyPrivateChatNavigationData {

    fun open(request: OpenPrivateChatRequest): Navigation = with(request.chatItem) {
        Navigation(mapOf("Source" to request.source, "memberlogin" to memberLogin, "ImagePathForChat" to imagePath,
            "ImageStatusForChat" to photoStatus.toString(), "LastOnlineStatus" to lastOnlineText,
            "ChatStatus" to chatStatus, "display_name" to displayName).filterValues { it != null }.mapValues { it.value!! })
    }

    class Navigation(private val extras: Map<String, Any>) {
        fun params() = extras
    }
}
