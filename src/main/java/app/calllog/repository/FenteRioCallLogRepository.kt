/*
 * Fetches a member's call log from the network API on the network dispatcher, saves each returned
 * profile locally and hands back their account member logins in the order the API returned them.
 * An empty or missing data list stores nothing and yields null.
 */
package app.calllog.repository

import com.zalvara.android.feature.zalvara_live.data.zalvara_live_call_log.repository.network.FenteRioCallLogApi
import com.zalvara.android.utils.AppCoroutineDispatchers
import com.zalvara.android.data.dao.ProfileDao
import kotlinx.coroutines.withContext

class FenteRioCallLogRepository(
    private val fenteRioCallLogApi: FenteRioCallLogApi,
    private val dispatchers: AppCoroutineDispatchers,
    private val profileDao: ProfileDao
) : CallLogFetcher {
    // Stores the fetched profiles and returns their member logins, or null when there are none
    override suspend fun fetchMemberLogins(member: Int): List<String>?{
        return withContext(dispatchers.networkIO) {
            val resp = fenteRioCallLogApi.fetchCallLog(member)
            resp.data?.let {
                if(it.isNotEmpty()){
                    // Each profile's id is replaced with its member login before insertion, so
                    // stored rows are keyed by the same values as the returned list.
                    profileDao.insertProfiles(it.map { it.copy(id = it.account.memberlogin) })
                    return@withContext it.map { it.account.memberlogin }
                }
            }
            return@withContext null
        }
    }
}
