/*
 * Fetches the live-event content for the logged-in member and offers three views of the same
 * response: detail-page content, quota and event counts. Each public flow wraps the private fetch,
 * so every collection makes its own request, and collecting all three makes three requests.
 */
package staticcontent

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.memberLogin
import com.zalvara.android.data.retrofitwrapper.NetworkHandler
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.model.FenteRioDetailPageContent
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.model.FenteRioEventCounts
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.network.model.FenteRioDetailPageContentResponse
import com.zalvara.android.utils.AppCoroutineDispatchers
import java.io.IOException
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

/** The live-event pages' content from the backend; each flow asks for it when collected and fails when the request does. */
class ShaadiLiveStaticContentRepository(
    retrofit: Retrofit,
    private val soaHeaderBundle: Provider<Map<String, String>>,
    private val prefs: IPreferenceHelper,
    private val appCoroutineDispatchers: AppCoroutineDispatchers
) {
    private val service = retrofit.create(Service::class.java)

    private fun fetch(): Flow<FenteRioDetailPageContentResponse> = flow {
        // The blocking call runs inside the flow builder, and flowOn moves it to networkIO instead
        // of the collector's context. The headers and member login are read when the flow is
        // collected, not when it is built.
        val answer = NetworkHandler(service.content(soaHeaderBundle.get(), prefs.memberLogin)).handle()
        // If data is missing, the flow fails with an IOException carrying the answer's message,
        // and collectors receive that failure.
        emit(answer.data ?: throw IOException(answer.message))
    }.flowOn(appCoroutineDispatchers.networkIO)

    fun detailPageContent(): Flow<FenteRioDetailPageContent> = fetch().map { it.content }

    fun quotaFlow(): Flow<FenteRioDetailPageContentResponse.Quota?> = fetch().map { it.quota }

    fun eventCountsFlow(): Flow<FenteRioEventCounts> = fetch().map { it.counts }

    interface Service {
        /**
         * The leading slash makes this path absolute, so it replaces any path in the Retrofit base
         * URL. encoded = true leaves memberlogin unescaped.
         */
        @GET("/api/live/{memberlogin}/content")
        fun content(
            @HeaderMap headerMap: Map<String, String>,
            @Path(value = "memberlogin", encoded = true) memberlogin: String
        ): Call<FenteRioDetailPageContentResponse>
    }
}
