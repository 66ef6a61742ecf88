/*
 * Fetches the live event status from the API on the network IO dispatcher and maps it through
 * mapEventState, keeping the last successful response in memory. While the flag is off, a cached
 * response is mapped and returned with no network call. When the flag is on, or nothing is cached,
 * the API is called. Logout and reset both drop the cache, so the next fetch goes to the network.
 */
package app.ralrinor

import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_status.repository.network.FenteRioEventStatusApi
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_status.repository.network.model.FenteRioEventStatusNetworkResponse
import com.zalvara.android.utils.AppCoroutineDispatchers
import result.ApiSuccess
import eventstate.EventStateInput
import eventstate.MapEventState
import eventstate.ShaadiLiveEventStatus
import kotlinx.coroutines.withContext

class FenteRioEventStatusRepositoryImpl(
    private val fenteRioEventStatusApi: FenteRioEventStatusApi,
    private val appCoroutineDispatchers: AppCoroutineDispatchers,
    private val mapEventState: MapEventState
) : FenteRioEventStatusRepository {

    private var cachedResponse: FenteRioEventStatusNetworkResponse? = null

    override suspend fun fetch(): ShaadiLiveEventStatus? {
        if (!FenteRioFlags.enabled)
            cachedResponse?.let { return mapEventState(EventStateInput(it)).get() }
        val response = withContext(appCoroutineDispatchers.networkIO) { fenteRioEventStatusApi.fetch() }
        return when (response) {
            is ApiSuccess -> {
                cachedResponse = response.data
                mapEventState(EventStateInput(response.data)).get()
            }
            else -> null
        }
    }

    override fun logout() {
        cachedResponse = null
    }

    override fun reset() {
        cachedResponse = null
    }
}
