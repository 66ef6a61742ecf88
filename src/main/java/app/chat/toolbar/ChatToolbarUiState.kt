package app.chat.toolbar

import com.zalvara.android.ui.profile.detail.data.GenderEnum

/** At most one of the two onboarding tooltips is shown. */
data class ToolbarTooltipState(val shouldShowAudioCallOnboarding: Boolean, val shouldShowViewContactOnboarding: Boolean)

/** What the chat window's toolbar shows of the profile: picture, name, last online, its menu [actions] and call icons. */
data class ChatToolbarUiState(
    val displayPicture: String?,
    val displayName: String,
    val actions: List<String>,
    val lastOnline: String,
    val age: Int,
    val city: String?,
    val profession: String?,
    val gender: GenderEnum,
    val canSendMessage: Boolean,
    val meetOptions: MeetOptions,
    val tooltipState: ToolbarTooltipState,
    val isGamificationUser: Boolean
)
