/*
 * Combines the profile store, the relationship store, the backend's expiring calls and device
 * preferences. Profile-based answers go through getProfile, which throws when fetchProfile returns
 * null. Network calls run on the injected dispatcher through NetworkHandler, and accept-all
 * results are written back into the relationship store. Flags live in one preference map keyed by
 * ExpiringCache names.
 */
package com.zalvara.android.ui.inbox.expiring

import app.profile.detail.ProfileDetailViewModelApi
import app.tracking.AnalyticsTracker
import avatar.AvatarSet
import com.zalvara.android.data.network.soa_api.request.RequestBodyPreparer
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.retrofitwrapper.NetworkHandler
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import relationship.RelationshipRepository

/**
 * Expiring interests from the member's received_expiring list and its profiles (their expiry as the backend gives it),
 * accepted all at once through the backend; the coach-mark and activation flags are kept on the device.
 */
class ExpiringInterestRepo(
    private val api: ExpiringInterestApi,
    private val preparer: RequestBodyPreparer,
    private val preferenceHelper: IPreferenceHelper,
    private val profileRepo: ProfileDetailViewModelApi,
    private val relationshipRepo: RelationshipRepository,
    private val tracker: AnalyticsTracker,
    private val dispatcher: CoroutineDispatcher
) : IExpiringInterestRepo {

    /**
     * Sets the activation flag on the device only, without any network call.
     */
    override suspend fun activateExpiring() = updateCache(ExpiringCache.ACTIVATED, true)

    override suspend fun getExpiringDays(profileId: String) = getProfile(profileId).expiringDaysLeft

    override suspend fun getExpiringStatus(profileId: String) = getProfile(profileId).expiringState

    /**
     * An unknown id makes the derived getters throw IllegalArgumentException instead of returning
     * a default.
     */
    override suspend fun getProfile(profileId: String): Profile =
        profileRepo.fetchProfile(profileId) ?: throw IllegalArgumentException("No profile $profileId")

    /** The relationships the backend answers are kept. */
    override suspend fun sendMultipleAccept(profileTypeConstants: ProfileTypeConstants, eventJourney: EventJourney, message: String) =
        withContext(dispatcher) {
            // The journey's fields plus the message form the request body. A reply with no data
            // saves nothing, and otherwise each returned relationship's status is stored under its
            // member id.
            NetworkHandler(api.acceptAll(preparer.headers(), relationshipRepo.getCurrentMemberId(), profileTypeConstants.name,
                eventJourney.asMap() + ("message" to message))).handle().data.orEmpty().forEach { relationshipRepo.saveStatus(it.memberId, it.status) }
        }

    /**
     * A missing display picture gives an empty string rather than null.
     */
    override suspend fun getPhotoUrl(profileId: String) = getProfile(profileId).photoDetails.displayPicture?.smallImage.orEmpty()

    override suspend fun getAvatarUrlsForAllProfiles(): AvatarSet = withContext(dispatcher) {
        val ids = profileRepo.getProfileTypes(ProfileTypeConstants.received_expiring)
        // Profiles not yet loaded are left out of the avatars, but the count stays the full id
        // total. For example, 5 ids with 3 loaded give 3 avatars and a count of 5.
        AvatarSet(ids.mapNotNull(profileRepo::getProfileNow).map { it.basic.displayName to it.photoDetails.displayPicture?.smallImage.orEmpty() }, ids.size)
    }

    override suspend fun clearListing() = profileRepo.clearCachedData(ProfileTypeConstants.received_expiring)

    override suspend fun sendCouchMarkShown() = tracker.track(mapOf("event_type" to "expiring_coachmark_shown"))

    override suspend fun getConfig(): ExpiringInterestConfig = withContext(dispatcher) {
        // The config is read under the reply's "data" key, and a missing reply or key throws
        // IllegalStateException.
        NetworkHandler(api.config(preparer.headers(), relationshipRepo.getCurrentMemberId())).handle().data?.get("data")
            ?: throw IllegalStateException("No expiring-interest config")
    }

    /**
     * Reads the whole map, adds or replaces this key's entry while keeping the others, and saves
     * the map back.
     */
    override fun updateCache(key: ExpiringCache, value: Any) =
        preferenceHelper.setExpiringInterestPreference(getCache().let { it.copy(values = it.values + (key.name to value)) })

    override fun getCache(): ExpiringInterestPreference = preferenceHelper.getExpiringInterestPreference()

    /**
     * This stays true until MAIN_COACHMARK is stored as true, so a missing entry or any other
     * value counts as not yet shown.
     */
    override val coachMarkFlag get() = getCache().values[ExpiringCache.MAIN_COACHMARK.name] != true
}
