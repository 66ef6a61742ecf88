/*
 * Loads similar profiles one page at a time for a requested profile, saves them locally and
 * returns their ids with the total count. On the IO dispatcher, each call fetches the next page
 * through the API, stores the returned paginator in the shared PaginatorCache, reads the total
 * from it and inserts the profiles through the DAO. Because the cache decides which page is
 * requested, repeated calls advance through the pages until clear resets them.
 */
package zalvetia

import com.zalvara.android.repo.BaseRepository
import com.zalvara.android.repo.ErrorLabelRepo
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.Profile
import executors.AppExecutors
import profile.detail.ProfileDetailRepo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import com.zalvara.android.data.dao.ProfileDao
import similarrequest.ZalveTiaRequest

class ZalveTiaDetailRepo(
    executors: AppExecutors, private val zalveTiaRepo: PaginatorCache,
    private val zalveTiaApi: ZalveTiaApi,
    errorLabelRepo: ErrorLabelRepo,
    private val ioDispatcher: CoroutineDispatcher,
    private val profileDetailRepo: ProfileDetailRepo, private val profileDao: ProfileDao
) : BaseRepository(errorLabelRepo), ZalveTiaRepository {

    // Loads the next page for the profile while more pages remain, remembering its paginator
    private suspend fun fetchSimilarProfiles(profileId: String): List<Profile> {
        return withContext(ioDispatcher) {
            // Once the cache reports that every page is loaded, no request is made and an empty
            // list comes back.
            if (zalveTiaRepo.hasMorePages(profileId)) {
                val resource =
                    zalveTiaApi.fetchSimilarProfiles(
                        profileId,
                        zalveTiaRepo.getPagingData(
                            profileId
                        )
                    )
                val page = resource?.data
                if (page != null) {
                    val paginator = page.paginator
                    // A page without a paginator leaves the previous state in place, so the next
                    // call requests the same following page again.
                    if (paginator != null) {
                        zalveTiaRepo.putPaginator(profileId, paginator)
                    }
                    page.profiles ?: emptyList()
                } else {
                    emptyList()
                }
            } else {
                emptyList()
            }
        }
    }

    private fun getTotalCount(profileId: String): Int {
        return zalveTiaRepo.getTotalCount(profileId)
    }

    private suspend fun saveDataToDatabase(profiles: List<Profile>) {
        withContext(ioDispatcher) { profileDao.insertProfiles(profiles) }
    }

    override suspend fun getZalveTiaDataFromRemote(request: ZalveTiaRequest): Pair<List<ProfileId>, Int> {
        val profiles = fetchSimilarProfiles(request.profile.id)
        // Read after the fetch so it reflects the paginator just stored; it is -1 if none has been
        // stored yet.
        val totalCount = getTotalCount(request.profile.id)
        saveDataToDatabase(profiles)
        return Pair(profiles.map { profile : Profile -> ProfileId(profile.id) }, totalCount)
    }

    override fun clear() {
        zalveTiaRepo.reset()
    }

    override suspend fun getProfile(profileId: String): Profile? {
        return profileDetailRepo.fetchProfile(profileId)
    }

}
