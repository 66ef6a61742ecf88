/*
 * Holds the info-only chat-row state, which buildState returns when the row is inactive or has no
 * last message.
 */
package app.profilechat.viewmodel

import blur.BlurState
import com.zalvara.android.ui.chat.meet.receivers.CallType
import com.zalvara.android.ui.profile.detail.data.ChatStatus
import com.zalvara.android.ui.profile.detail.data.GenderEnum

/**
 * presence, profession and ageAndCity are non-null strings, and they are empty when the underlying
 * data is missing.
 */
data class ProfileInfoState(
    override val displayPicture: String?,
    override val fullName: String,
    override val gender: GenderEnum,
    override val showCallIcon: Boolean,
    override val iconType: CallType,
    override val chatStatus: ChatStatus,
    //region InfoState
    val presence: String,
    val profession: String,
    val ageAndCity: String,
    //endregion
    override val blurState: BlurState?
) : ProfileChatListItemState
