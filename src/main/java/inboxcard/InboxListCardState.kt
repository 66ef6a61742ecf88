package inboxcard

import com.zalvara.android.model.profile.menu.ProfileMenu
import com.zalvara.android.ui.profile.detail.data.BorderType
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.PhotoStatus
import com.zalvara.android.ui.profile.detail.data.RelationshipActions

/** The v2 inbox card of a member: who they are, their message, expiry and menu. */
data class InboxListCardState(
    val srno: String,
    val logo: String,
    val justJoined: Boolean,
    val pictureUrl: String?,
    val name: String,
    val location: String,
    val gender: GenderEnum,
    val actionLabel: String,
    val message: String?,
    val action: String?,
    val isUpgrade: Boolean,
    val canSendMsg: Boolean,
    val requestIdentifier: PhotoStatus?,
    val photoStatus: PhotoStatus,
    val noOpContactStatus: Void?,
    val borderType: BorderType?,
    val receivedNew: Boolean,
    val phone: String,
    val options: List<ProfileMenu>,
    val showNewMessage: Boolean,
    val ageHeight: String,
    val subtitle: String,
    val caste: String,
    val isShowingAcceptedInfo: Boolean,
    val expiringState: RelationshipActions.EnumExpiringStates,
    val expiringDays: Int,
    val contactStatus: String,
    /** The expiry tag is shown on an invitation still waiting for the member's answer. */
    val showExpiringTag: Boolean,
) : InboxCardReset, InboxCardProfileAction {
    override val reportMisuseLocationContext get() = name
}
