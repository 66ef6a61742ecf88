/*
 * Fetches the member's LorreDor config using the member id from preferences, maps it, and writes
 * the resulting blur-profile-photos flag back into preferences.
 */
package lorredor

import app.config.api.ConfigRepository
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.feature.profile_photo_gamification.data.profile_photo_gamification.repository.network.model.ProfileLorreDorNetworkModel
import lorredor.mapper.toLorreDor
import result.ApiSuccess

class ProfileLorreDorRepositoryImpl(
    private val prefs: IPreferenceHelper,
    private val configApi: ConfigRepository,
) : ProfileLorreDorRepository {

    override suspend fun fetchConfig() {
        val memberId = prefs.getMemberId()
        val result = configApi.fetchLorreDorConfig(memberId)
        // A non-success result or missing nested data yields null here, so the stored flag is
        // overwritten with false rather than left as it was.
        val data: ProfileLorreDorNetworkModel? = (result as? ApiSuccess)?.data?.data
        val isBlur = data
            ?.toLorreDor()
            ?.lorreDor
            ?.blurProfilePhotos
            ?: false
        prefs.setProfileLorreDorBlurStatus(isBlur)
    }
}
