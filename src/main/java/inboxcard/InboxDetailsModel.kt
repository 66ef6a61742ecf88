package inboxcard

import com.zalvara.android.ui.profile.detail.data.PhotoStatus

/** The banner of a member who accepted: picture, name, number and the banner's message. */
data class InboxDetailsModel(
    val userId: String,
    val bannerImageUrl: String?,
    val gender: String,
    val displayName: String,
    val number: String?,
    val photostatus: PhotoStatus,
    val message: String,
) : InboxCardModel
