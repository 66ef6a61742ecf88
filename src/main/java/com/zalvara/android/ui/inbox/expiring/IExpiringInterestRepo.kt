/*
 * Data-source contract for expiring interests. It covers per-profile expiry days, status, photo
 * and profile lookups, a bulk accept for a profile type, coachmark reporting, config fetch, and a
 * key-value cache read through getCache and written through updateCache.
 */
package com.zalvara.android.ui.inbox.expiring

import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.data.RelationshipActions
import avatar.AvatarSet
import journey.EventJourney

interface IExpiringInterestRepo {
    suspend fun activateExpiring()
    suspend fun getExpiringDays(profileId: String): Int
    suspend fun getExpiringStatus(profileId: String): RelationshipActions.EnumExpiringStates
    suspend fun getProfile(profileId: String): Profile
    suspend fun sendMultipleAccept(profileTypeConstants: ProfileTypeConstants, eventJourney: EventJourney, message: String)
    suspend fun getPhotoUrl(profileId: String): String
    suspend fun getAvatarUrlsForAllProfiles(): AvatarSet
    suspend fun clearListing()
    suspend fun sendCouchMarkShown()
    suspend fun getConfig(): ExpiringInterestConfig
    /**
     * value is Any, so the caller must pass a type that fits the key. ExpiringInterestUseCase
     * passes true for MAIN_COACHMARK.
     */
    fun updateCache(key: ExpiringCache, value: Any)
    fun getCache(): ExpiringInterestPreference

    /**
     * Read directly by ExpiringInterestUseCase.canShowExpiringCoachmark, so reading it must not
     * suspend.
     */
    val coachMarkFlag: Boolean
}
