/*
 * Turns a received-inbox Profile into the InboxListCardState shown on one card, and trims the
 * profile menu for the screen in view. loadProfileMenus runs each emitted options list through
 * filterMenus, which drops the delete action unless currentScreen is an active screen.
 * getActionLabel labels that action and leaves all other labels to the parent. buildInboxState
 * works out the message action from the contact status and invitation data, then fills the card
 * using the subtitle and expiry helpers. currentScreen must be assigned before the menu LiveData
 * emits, because filterMenus reads it.
 */
package com.zalvara.android.ui.inbox.received.revamp.v2

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.zalvara.android.model.profile.menu.IProfileOption
import com.zalvara.android.model.profile.menu.ProfileMenu
import com.zalvara.android.model.relationship.RelationshipStatus
import com.zalvara.android.ui.inbox.received.revamp.INBOX_SCREEN
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.RelationshipActions
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.stringloader.IStringLoader
import app.profile.viewmodel.StringConstants
import profile.detail.source.ProfileLoader
import inboxcard.InboxCardModel
import inboxcard.InboxListCardState
import inbox.profile.InboxProfileViewModel
import photorequest.PhotoRequestUseCase2
import app.profile.detail.ProfileDetailViewModelApi

class InboxListCardViewModelV2(
    repo: ProfileDetailViewModelApi,
    photoRequestUseCase: PhotoRequestUseCase2,
    stringLoader: IStringLoader,
    stringConstants: StringConstants,
    profileOptionsUseCase: IProfileOption.UseCase,
    profileDecorator: ProfileLoader,
    qrMessageStateExperiment: ExperimentBucket
) : InboxProfileViewModel(
    repo,
    photoRequestUseCase,
    stringLoader,
    stringConstants,
    profileOptionsUseCase,
    profileDecorator,
    qrMessageStateExperiment
) {

    // The delete option is only offered on the active inbox screens.
    private fun filterMenus(data: List<ProfileMenu>): List<ProfileMenu> {
        // filterNot removes an item when the block returns true, so delete_profile is dropped only
        // off the active screens, and every other action is always kept.
        return data.filterNot {
            if (it.action == "delete_profile") !isActiveScreen() else false
        }
    }

    override fun loadProfileMenus(profileId: String): LiveData<List<ProfileMenu>> {
        // The lifecycle map transform filters each list as it is emitted, so the result follows
        // the value of currentScreen at emission time rather than at the time of this call.
        return profileOptionsUseCase.getProfileMenu(profileId).map {
            filterMenus(it)
        }
    }

    override fun getActionLabel(profileAction: String): String {
        return when (profileAction) {
            "delete_profile" -> {
                // Only delete_profile gets its label here, from the string loader through the key
                // in stringConstants.
                stringLoader.getStringResource(stringConstants.deleteProfileKey())
            }
            else -> {
                super.getActionLabel(profileAction)
            }
        }
    }

    /**
     * Being lateinit, reading this before it is assigned throws
     * UninitializedPropertyAccessException, which filterMenus would raise through isActiveScreen.
     */
    lateinit var currentScreen: INBOX_SCREEN

    private fun isActiveScreen(): Boolean {
        // RECEIVED, ACCEPTED and EXPIRED count as active, and any other screen hides the delete
        // option.
        return currentScreen == INBOX_SCREEN.RECEIVED ||
                currentScreen == INBOX_SCREEN.ACCEPTED ||
                currentScreen == INBOX_SCREEN.EXPIRED
    }
    /**
     * Chosen in buildInboxState, it decides isUpgrade, which is true only for upgrade, and
     * showNewMessage, which is true for upgrade or more.
     */
    enum class MessageActionType {
        upgrade, more, none
    }

    private fun buildSubtitle(profile: Profile): String {
        val caste = profile.briefInfo.caste?:""
        val lang = profile.briefInfo.motherTongue.orEmpty()
        val subtitle  = arrayListOf<CharSequence?>().apply {
            if(lang.isNotEmpty()) add(lang)
            if(caste.isNotEmpty()) add(caste)
        }
        // joinToString uses ", " by default and empty parts are skipped, so mother tongue "A" with
        // caste "B" gives "A, B", only "A" gives "A", and both empty give "".
        val str = subtitle.joinToString()
        return str
    }

    private fun getExpiryState(profile: Profile): RelationshipActions.EnumExpiringStates {
        return runCatching {
            try {
                // A null expiryStatus falls back to the name of not_expiring. An unknown string
                // makes valueOf throw IllegalArgumentException, which also yields not_expiring,
                // and runCatching turns any other failure into the same default.
                RelationshipActions.EnumExpiringStates.valueOf(
                    profile.relationshipActions.expiryStatus  ?: RelationshipActions.EnumExpiringStates.not_expiring.toString()
                )
            }catch (e:IllegalArgumentException){
                RelationshipActions.EnumExpiringStates.not_expiring
            }
        }.getOrDefault(RelationshipActions.EnumExpiringStates.not_expiring)
    }
    override fun buildInboxState( data: Profile, option: List<ProfileMenu>): InboxCardModel {
        val messageAction: String?
        val messageType: MessageActionType
        var message: String? = null
        // The status is a lowercase string, so it is compared against lowercased enum names such
        // as member_accepted.
        val cStatus = data.relationshipActions.contactStatus

        when {
            // A hidden account or any of these statuses gives no message action, and message stays
            // null.
            data.account.hidden ||
                    (cStatus == RelationshipStatus.MEMBER_REMINDER_SENT.name.lowercase()) ||
                    (cStatus == RelationshipStatus.MEMBER_ACCEPTED.name.lowercase()) ||
                    (cStatus == RelationshipStatus.PROFILE_ACCEPTED.name.lowercase()) ||
                    (cStatus == RelationshipStatus.PROFILE_DECLINED.name.lowercase()) ||
                    (cStatus == RelationshipStatus.MEMBER_CONTACTED.name.lowercase()) ||
                    (cStatus == RelationshipStatus.MEMBER_CONTACTED_TODAY.name.lowercase()) ||
                    (cStatus == RelationshipStatus.MEMBER_FILTERED_CONTACTED.name.lowercase()) ||
                    (cStatus == RelationshipStatus.MEMBER_CANCELLED.name.lowercase()) ||
                    (cStatus == RelationshipStatus.PROFILE_CANCELLED.name.lowercase()) -> {
                messageType = MessageActionType.none
                messageAction = null
            }
            else -> {
                // "viewProfile" maps to more, and "upgrade" maps to upgrade with the message value
                // as the action. Anything else, null included, maps to none.
                val messageActionType = data.invitationData?.message?.actionType

                when (messageActionType) {
                    "viewProfile" -> {
                        messageType = MessageActionType.more
                        messageAction = null
                    }
                    "upgrade" -> {
                        messageAction = data.invitationData?.message?.value
                        messageType = MessageActionType.upgrade
                    }
                    else -> {
                        messageType = MessageActionType.none
                        messageAction = null
                    }
                }
                // A missing message value becomes "" before ZalvaraUtils.updateMsg rewrites it
                // using the profile.
                message = data.invitationData?.message?.value ?: ""
                message = ZalvaraUtils.updateMsg(message, data)
            }
        }

        // This is true only for a visible account whose status is profile_contacted,
        // profile_filtered_contacted or profile_filtered. The same value sets both
        // isShowingAcceptedInfo and showExpiringTag.
        val isAccepted = (!data.account.hidden) && (
                cStatus == RelationshipStatus.PROFILE_CONTACTED.name.lowercase() ||
                        cStatus == RelationshipStatus.PROFILE_FILTERED_CONTACTED.name.lowercase() ||
                        cStatus == RelationshipStatus.PROFILE_FILTERED.name.lowercase())

        val data = "${data.account.memberlogin}: ${data.basic.displayName} ".let {
            // requestIdentifier comes from filterPendingPhotoStatus, and noOpContactStatus
            // combines the status, the profile status message and the hidden flag. Missing labels
            // and phones become "", and a missing receivedNew becomes false.
            InboxListCardState(
                srno = data.id,
                logo = data.account.membershipTag,
                justJoined = data.relationshipActions.just_joined,
                pictureUrl = data.photoDetails.displayPicture?.mediumImage,
                name = data.basic.displayName,
                location = data.briefInfo.location,
                gender = GenderEnum.getEnum(data.basic.gender),
                actionLabel = data.invitationDetails?.actionstatustext ?: "",
                message = message,
                action = messageAction,
                isUpgrade = MessageActionType.upgrade == messageType,
                canSendMsg = data.relationshipActions.canCommunicate,
                requestIdentifier = filterPendingPhotoStatus(data.photoDetails.photoStatus),
                photoStatus = data.photoDetails.photoStatus,
                noOpContactStatus = noOpContactStatus(cStatus, data.invitationData?.profileStatusMessage, data.account.hidden),
                borderType = data.other.borderType,
                receivedNew = data.invitationDetails?.receivedNew ?: false,
                phone = data.phoneDetails?.phone ?: "",
                options = option,
                showNewMessage = messageType != MessageActionType.none,
                ageHeight = "${data.briefInfo.age}, ${data.briefInfo.height}",
                subtitle = "${data.briefInfo.profession?:""}",
                caste ="${buildSubtitle(data)}",
                isShowingAcceptedInfo = isAccepted,
                expiringState = getExpiryState(data),
                expiringDays = data.relationshipActions.expiryDaysLeft,
                   contactStatus = data.contactStatus,
                showExpiringTag = isAccepted

            )
        }
        return data

    }
}
