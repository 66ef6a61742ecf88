/*
 * Holds the member's daily recommendations in one LiveData. refresh posts a loading state and then
 * the API result for the stored member login. Skip and seen-all calls go to the API on the network
 * executor and leave that LiveData unchanged.
 */
package com.zalvara.android.model.daily_recommendation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.profile.detail.ProfileDetailViewModelApi
import com.zalvara.android.data.dao.ProfileDao
import com.zalvara.android.data.network.soa_api.dr.DRApi
import com.zalvara.android.data.network.soa_api.dr.DailyRecommendations
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.memberLogin
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.ErrorLabelRepo
import com.zalvara.android.repo.counts.ProfileListCountRepo
import executors.AppExecutors
import profile.detail.PageRepository

/** The daily recommendations of the logged-in member, from the backend. */
class DRRepo(
    profileDetailRepo: ProfileDetailViewModelApi,
    private val preferenceHelper: IPreferenceHelper,
    private val appExecutors: AppExecutors,
    private val api: DRApi,
    pageRepository: PageRepository,
    errorLabelRepo: ErrorLabelRepo,
    profileDao: ProfileDao,
    profileListCountRepo: ProfileListCountRepo
) : IDailyRecommendationRepo {
    /**
     * Has no value until refresh runs, so observers receive nothing before then.
     */
    private val recommendations = MutableLiveData<Resource<DailyRecommendations>>()

    override fun getRecommendations(): LiveData<Resource<DailyRecommendations>> = recommendations

    /** Replaces what was loaded before (another session's list among it) with the current member's list. */
    override fun refresh() {
        // With postValue, if both posts land before the main thread runs, observers may see only
        // the second.
        recommendations.postValue(Resource.loading())
        // Calls the API inline, so refresh blocks its caller until the result is posted.
        recommendations.postValue(api.recommendations(preferenceHelper.memberLogin))
    }

    override fun markSkipped(profileId: String) {
        // Read on the calling thread, so the request uses the login current when the method is
        // called.
        val memberlogin = preferenceHelper.memberLogin
        // The API result is ignored and recommendations is not updated.
        appExecutors.networkIO().execute { api.skip(memberlogin, profileId) }
    }

    override fun markAllSeen() {
        val memberlogin = preferenceHelper.memberLogin
        appExecutors.networkIO().execute { api.seenAll(memberlogin) }
    }
}
