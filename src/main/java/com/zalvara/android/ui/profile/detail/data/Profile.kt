package com.zalvara.android.ui.profile.detail.data

import app.chat.message.ChatMessage
import com.zalvara.android.data.network.models.MiniProfileData
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.matches.revamp.data.ZalveTiaInput
import com.zalvara.android.ui.profile.detail.data.chat.Chat
import com.zalvara.android.ui.profile.detail.data.meet.MeetAvailability
import java.io.Serializable

/** A member's public profile as the profile endpoints send it; [id] is the member login. */
data class Profile(
    val id: String = "",
    val account: Account = Account(),
    val basic: Basic = Basic(),
    val briefInfo: BriefInfo = BriefInfo(),
    val photoDetails: PhotoDetails = PhotoDetails(),
    val chatDetails: ChatDetails = ChatDetails(),
    val relationshipActions: RelationshipActions = RelationshipActions(),
    val verification: Verification = Verification(),
    val other: Other = Other(),
    /** Flags the server sets on this profile for the viewer, such as [RV_GATED]. */
    val profileFlags: List<String>? = null,
    val sections: List<Section> = emptyList(),
    val horoscope: Horoscope? = null,
    val chat: Chat? = null,
    val video: MeetAvailability? = null,
    val audio: MeetAvailability? = null,
    val invitationData: InvitationData? = null,
    val invitationDetails: InvitationDetails? = null,
    val phoneDetails: PhoneDetails? = null,
    val lastMessage: ChatMessage? = null
) : Serializable {
    val contactStatus: String get() = relationshipActions.contactStatus

    /** Puts the profile's picture and gender on the "you and them" comparison. */
    fun makeProfileCardData(isMemberNriPlus: Boolean) = sections.filter { it.isMatchingDataSection() }.forEach {
        it.profilePicture = photoDetails.displayPicture?.smallImage
        it.profileGender = basic.gender
    }

    /** Puts the member's and the profile's pictures and genders on the "you and them" comparison. */
    fun makeCompleteProfile(memberGender: String?, memberImage: String?, isMemberNriPlus: Boolean) {
        makeProfileCardData(isMemberNriPlus)
        sections.filter { it.isMatchingDataSection() }.forEach {
            it.memberPicture = memberImage
            it.memberGender = memberGender
        }
    }

    fun toZalveTiaInput() = ZalveTiaInput(ProfileId(account.memberlogin))

    fun toMiniData() = MiniProfileData(account.memberlogin, basic.displayName, photoDetails.displayPicture?.smallImage,
        photoDetails.photoStatus.name, chatDetails.lastOnlineText.orEmpty(), chatDetails.iconStatus().toString(), other.se)
}

data class Account(
    val memberlogin: String = "",
    val hidden: Boolean = false,
    val membershipTag: String = "free",
    /** "active", or "deactivate" / "suspend" for a profile that can't be shown. */
    val status: String? = null,
    val postedBy: String? = null
) : Serializable

data class Basic(
    val displayName: String = "",
    val firstName: String? = null,
    val username: String? = null,
    val gender: String = "",
    val isMale: Boolean = false,
    val age: Int = 0,
    val cardName: String? = null,
    val vipName: String? = null
) : Serializable {
    val genderEnum: GenderEnum get() = GenderEnum.getEnum(gender)
}

data class BriefInfo(
    val age: String? = null,
    val height: String? = null,
    val motherTongue: String? = null,
    val caste: String? = null,
    val profession: String? = null,
    /** City and country, e.g. "Pune, India". */
    val location: String = "",
    val locationInfo: String = "",
    val basicInfo: String? = null,
    val regionalInfo: String? = null,
    val distanceInfo: String? = null,
    val shouldShowChatText: Boolean = false,
    val shouldShowMatch: Boolean = false
) : Serializable

data class Photo(
    val smallImage: String? = null,
    val mediumImage: String? = null,
    val semiLargeImage: String? = null,
    val largeImage: String? = null,
    val isProfilePhoto: Boolean = false
) : Serializable

data class PhotoDetails(
    val displayPicture: Photo? = null,
    val photos: List<Photo> = emptyList(),
    val photoStatus: PhotoStatus = PhotoStatus.photo_request,
    val displayStatus: String = "",
    val shouldShowPhotoCount: Boolean = false
) : Serializable

data class ChatDetails(
    val lastOnlineText: String? = null,
    val lastonlinestatus_time: Long? = null,
    @Suppress("PropertyName") private val icon_status: ChatStatus? = null
) : Serializable {
    fun iconStatus(): ChatStatus = icon_status ?: ChatStatus.Offline
}

data class RelationshipActions(
    /** The viewer's relationship with the profile, a lower-cased RelationshipStatus name such as "not_contacted". */
    val contactStatus: String = "not_contacted",
    val canCommunicate: Boolean = false,
    val ignored: Boolean = false,
    val just_joined: Boolean = false,
    val block_connect: Boolean = false,
    val can_cancel: Boolean = false,
    val can_chat: Boolean = false,
    val can_send_reminder: Boolean = false,
    val maybe: Boolean = false,
    /** When the last action between the two happened, in epoch seconds. */
    val actionDate: Long? = null,
    /** An [EnumExpiringStates] name for an interest that expires. */
    val expiryStatus: String? = null,
    val expiryDaysLeft: Int = 0,
    @Suppress("PropertyName") private val is_reported: Boolean = false
) : Serializable {
    fun is_reported(): Boolean = is_reported

    enum class EnumExpiringStates { not_expiring, expiring, expiring_soon, expiring_today, expired }
}

data class Verification(
    val verified_proofs: List<String> = emptyList(),
    val shield_state: String? = null,
    val shouldShowBadge: Boolean = false,
    val isGreen: Boolean = false
) : Serializable

data class Other(
    val borderType: BorderType? = null,
    val maskNewProfile: Boolean = false,
    val se: String? = null
) : Serializable

/** A section of the profile page: [section] names its kind, [data] holds its rows. */
data class Section(
    val section: String = "",
    val data: List<SectionItem>? = null,
    val footer: String? = null,
    val isGamified: Boolean = false,
    var memberPicture: String? = null,
    var memberGender: String? = null,
    var profilePicture: String? = null,
    var profileGender: String? = null,
    val astroData: List<SectionItem>? = null
) : Serializable {
    fun isAstroDataSection(): Boolean = section.startsWith("astroDetails")

    /** The "you and them" comparison of the member's preferences with the profile. */
    fun isMatchingDataSection(): Boolean = section == "partnerPreferencesComparisonWithDetailsv3"
}

data class SectionItem(val value: String = "") : Serializable

class Horoscope : Serializable

data class InvitationData(
    val message: InvitationMessage? = null,
    val profileStatusMessage: String? = null,
    val data: List<String>? = null
) : Serializable

/** What the invitation's message leads to: [actionType] "viewProfile" or "upgrade", with its [value]. */
data class InvitationMessage(val actionType: String? = null, val value: String? = null) : Serializable

data class InvitationDetails(val actionstatustext: String? = null, val receivedNew: Boolean = false) : Serializable

data class PhoneDetails(val phone: String? = null) : Serializable

/** Whether the viewer sees [profileFlags] gate this profile behind the recently-viewed layer. */
fun List<String>?.isRvGated(): Boolean = this?.contains(RV_GATED) == true

@JvmName("isRvGatedFlags")
fun isRvGated(profileFlags: List<String>?): Boolean = profileFlags.isRvGated()

private const val RV_GATED = "rv_gated"
