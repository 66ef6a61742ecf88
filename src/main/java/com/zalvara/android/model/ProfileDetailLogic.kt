/*
 * Passes a profile page's reads to the profile view-model API, handing each profile id through
 * unchanged.
 */
package com.zalvara.android.model

import app.profile.detail.ProfileDetailRepository
import app.profile.detail.ProfileDetailViewModelApi
import app.tracking.AnalyticsTracker
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.repo.profile.decorators.DECORATOR

/** A profile page's reads: the stored profile, the profile loaded for its sections, the member's contact. */
class ProfileDetailLogic(
    private val repo: ProfileDetailViewModelApi,
    tracker: AnalyticsTracker,
    preferenceHelper: IPreferenceHelper,
) : ProfileDetailRepository {

    override fun getProfileDetails(profileId: String) = repo.getProfileDetails(profileId)

    override fun getContactDetails(profileId: String) = repo.getContactDetails(profileId)

    /**
     * The section listing reads the repository's profile LiveData rather than the result of
     * getProfileDetails.
     */
    override fun getProfileDetailsForSectionListing(profileId: String) = repo.getProfileLiveData(profileId)

    /**
     * Refresh asks the repository to decorate the profile with the given decorator.
     */
    override fun refreshProfile(profileId: String, decorator: DECORATOR) = repo.decorateProfile(profileId, decorator)
}
