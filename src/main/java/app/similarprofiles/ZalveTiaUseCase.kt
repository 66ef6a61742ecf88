package app.similarprofiles

import com.zalvara.android.ui.profile.detail.data.Profile
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import zalvetia.ZalveTiaApi

/** The first page of profiles similar to a profile; null when it could not be loaded. */
class ZalveTiaUseCase(private val api: ZalveTiaApi, private val ioDispatcher: CoroutineDispatcher) {

    suspend fun fetchSimilarProfiles(request: SimilarProfilesRequest): List<Profile>? = withContext(ioDispatcher) {
        api.fetchSimilarProfiles(request.profileId.id, null)?.data?.let { it.profiles ?: emptyList() }
    }
}
