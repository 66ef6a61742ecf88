/*
 * Declares the member config lookups: a non-suspending experiments fetch that yields a Resource,
 * and a suspending LorreDor config fetch that yields an ApiResult.
 */
package app.config.api

import com.zalvara.android.data.network.soa_api.base.GenericData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.feature.profile_photo_gamification.data.profile_photo_gamification.repository.network.model.ProfileLorreDorNetworkModel
import com.zalvara.android.repo.auth.config.model.ExperimentsResponseModel
import result.ApiResult

interface ConfigRepository {
    fun experiments(memberlogin:String):Resource<GenericData<ExperimentsResponseModel>>
    suspend fun fetchLorreDorConfig(memberlogin: String): ApiResult<GenericData<ProfileLorreDorNetworkModel>>
}
