/*
 * Wraps the expiring-interest repository with checks on cached activation flags, expiry status,
 * coachmark flags and premium membership. sendAcceptAll is the one method that chains two steps:
 * it applies local auto-connect transitions to the received-expiring profiles, then sends the bulk
 * accept through the repository.
 */
package com.zalvara.android.ui.inbox.expiring

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.isMemberPremium
import com.zalvara.android.feature.android_cache.usecase.android_cache.CacheName
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.data.RelationshipActions
import cache.AndroidCacheUsecase
import cache.CacheRequest
import journey.EventJourney

class ExpiringInterestUseCase(
    val repo: IExpiringInterestRepo,
    val preferenceHelper: IPreferenceHelper,
    private val localAutoConnectUsecase: LocalAutoConnectUsecase,
    val androidCacheUsecase: AndroidCacheUsecase
) {
    lateinit var mEventJourney: EventJourney
    private val profileType = ProfileTypeConstants.received_expiring

    fun canShowExpiringCoachmark(): Boolean = repo.coachMarkFlag


    /**
     * Does nothing when the cache holds no activation value. It also stops on an error result
     * without refreshing the cache. The repository is activated only for a true value, but the
     * expiring_connects cache refresh is requested for both true and false.
     */
    suspend fun activateExpiring() {
        androidCacheUsecase().getCacheData().getExpiringActivated()?.let {
            if (it.isError()) return
            if (it.getData() == true) {
                repo.activateExpiring()
            }
            androidCacheUsecase.update(CacheRequest(CacheName.expiring_connects))
        }
    }

    suspend fun getConfig(): ExpiringInterestConfig {
        return repo.getConfig()
    }

    suspend fun getExpiringDays(profileId: String): Int {
        return repo.getExpiringDays(profileId)
    }

    /**
     * Only not_expiring and expired count as not yet expiring. Every other state, such as
     * expiring_today, returns true.
     */
    suspend fun isAlreadyExpiringInterest(profileId: String): Boolean {
        val states = repo.getExpiringStatus(profileId)
        return try {
            when (states) {
                RelationshipActions.EnumExpiringStates.not_expiring,
                RelationshipActions.EnumExpiringStates.expired,
                -> false
                else -> true
            }
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    suspend fun getPhoto(profileId: String): String {
        return repo.getPhotoUrl(profileId)
    }

    /**
     * mEventJourney is lateinit, so this must run before anything reads it, or the read throws
     * UninitializedPropertyAccessException.
     */
    fun setEventJourney(eventJourney: EventJourney) {
        mEventJourney = eventJourney
    }

    /**
     * Local relationship statuses are updated before the network bulk accept is sent, so the local
     * saves are done even if the repository call then throws.
     */
    suspend fun sendAcceptAll(eventJourney: EventJourney, message: String) {
        localAutoConnectUsecase.applyConnects(profileType)
        repo.sendMultipleAccept(profileType, eventJourney, message)
    }

    suspend fun updateCouchMarkShown() {
        repo.sendCouchMarkShown()
    }

    fun updateExpiringCoachMarkShown() {
        repo.updateCache(ExpiringCache.MAIN_COACHMARK, true)
    }

    fun isMemberPremium(): Boolean {
        return preferenceHelper.isMemberPremium()
    }
}
