/*
 * Runs the status request with a blocking execute and maps the outcome to ApiResult. It gives
 * ApiSuccess only for a successful HTTP response with a body, ApiFailure with the HTTP code
 * otherwise, and ApiFailure with the cause when the request throws an IOException. Other
 * exceptions are not caught here.
 */
package com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_status.repository.network

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.memberLogin
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_status.repository.network.model.FenteRioEventStatusNetworkResponse
import java.io.IOException
import javax.inject.Provider
import result.ApiFailure
import result.ApiResult
import result.ApiSuccess
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

/** The member's live-event status; blocks the calling thread. */
class FenteRioEventStatusApi(
    retrofit: Retrofit,
    private val soaHeaderBundle: Provider<Map<String, String>>,
    private val prefs: IPreferenceHelper
) {
    private val service = retrofit.create(Service::class.java)

    fun fetch(): ApiResult<FenteRioEventStatusNetworkResponse> = try {
        val response = service.status(soaHeaderBundle.get(), prefs.memberLogin).execute()
        // A 204 with no body and a 500 with a body both end as ApiFailure carrying that code.
        response.body()?.takeIf { response.isSuccessful }?.let { ApiSuccess(it) } ?: ApiFailure(httpCode = response.code())
    } catch (e: IOException) {
        // IOException covers network failures and timeouts, which have no HTTP code to report.
        ApiFailure(cause = e)
    }

    interface Service {
        @GET("/api/live/{memberlogin}/status")
        fun status(
            @HeaderMap headerMap: Map<String, String>,
            @Path(value = "memberlogin", encoded = true) memberlogin: String
        ): Call<FenteRioEventStatusNetworkResponse>
    }
}
