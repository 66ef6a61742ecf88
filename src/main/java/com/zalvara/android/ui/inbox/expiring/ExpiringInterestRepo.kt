package com.zalvara.android.ui.inbox.expiring

import avatar.AvatarSet
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.data.RelationshipActions
import journey.EventJourney
import profile.detail.ProfileDetailRepo
import relationship.RelationshipRepository

/** Expiring interests from the member's stored profiles and the relationship actions; the coach-mark flag on the device. */
class ExpiringInterestRepo(
    private val profileDetailRepo: ProfileDetailRepo,
    private val relationshipRepository: RelationshipRepository,
    private val preferenceUtil: PreferenceUtil
) : IExpiringInterestRepo {
    private val type = ProfileTypeConstants.received_expiring

    override suspend fun activateExpiring() = profileDetailRepo.refreshSection(type)

    override suspend fun getExpiringDays(profileId: String): Int = getProfile(profileId).relationshipActions.expiryDaysLeft

    override suspend fun getExpiringStatus(profileId: String): RelationshipActions.EnumExpiringStates =
        RelationshipActions.EnumExpiringStates.valueOf(getProfile(profileId).relationshipActions.expiryStatus ?: "not_expiring")

    override suspend fun getProfile(profileId: String): Profile = checkNotNull(profileDetailRepo.fetchProfile(profileId))

    override suspend fun sendMultipleAccept(profileTypeConstants: ProfileTypeConstants, eventJourney: EventJourney, message: String) {
        profileDetailRepo.getProfileTypes(profileTypeConstants).forEach {
            relationshipRepository.performAction(ACTIONS.ACCEPT, it, MetaKey(eventJourney, it), message = RelationshipRepository.Message(message))
        }
    }

    override suspend fun getPhotoUrl(profileId: String): String = getProfile(profileId).photoDetails.displayPicture?.smallImage.orEmpty()

    override suspend fun getAvatarUrlsForAllProfiles(): AvatarSet {
        val profiles = profileDetailRepo.getProfileTypes(type).mapNotNull { profileDetailRepo.fetchProfile(it) }
        return AvatarSet(profiles.map { it.basic.displayName to it.photoDetails.displayPicture?.smallImage }, profiles.size)
    }

    override suspend fun clearListing() = profileDetailRepo.clearCachedData(type)

    override suspend fun sendCouchMarkShown() = updateCache(ExpiringCache.MAIN_COACHMARK, true)

    override suspend fun getConfig(): ExpiringInterestConfig = ExpiringInterestConfig()

    override fun updateCache(key: ExpiringCache, value: Any) = preferenceUtil.setPreference("expiring_$key", value.toString())

    override fun getCache(): ExpiringInterestPreference = ExpiringInterestPreference()

    override val coachMarkFlag: Boolean
        get() = preferenceUtil.getPreference("expiring_${ExpiringCache.MAIN_COACHMARK}") != "true"
}
