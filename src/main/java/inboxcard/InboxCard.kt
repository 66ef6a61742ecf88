package inboxcard

import com.zalvara.android.model.profile.menu.ProfileMenu
import com.zalvara.android.ui.profile.detail.data.BorderType
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.PhotoStatus

/** The v1 inbox card of a member: who they are, their invitation and what the member may do. */
data class InboxCard(
    val id: String,
    val tag: String,
    val matrimonyRelationType: Boolean,
    val photoUrl: String?,
    val displayName: String,
    val data: String,
    val gender: GenderEnum,
    val status: String,
    val contactStatus: String?,
    val upgradeToTalk: String?,
    val photoStatus: PhotoStatus?,
    val photoStatus2: PhotoStatus,
    val photoUpload: String?,
    val borderType: BorderType?,
    val receivedNew: Boolean,
    val phone: String,
    val options: List<ProfileMenu>,
    val qrMessageStateExperiment: Boolean,
    val contactAllowed: Boolean,
) : InboxCardModel
