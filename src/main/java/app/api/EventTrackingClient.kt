/*
 * Posts tracking events for one member and returns the server's reply wrapped in a Resource.
 * Headers come from an injected provider that is read on every request, and the path carries the
 * member login. NetworkHandler executes the call and maps its result.
 */
package app.api

import com.zalvara.android.data.network.soa_api.tracking.request.trackEvents.EventBody
import com.zalvara.android.data.network.soa_api.tracking.response.trackEvents.ResponseData
import com.zalvara.android.data.retrofitwrapper.NetworkHandler
import com.zalvara.android.data.retrofitwrapper.Resource
import javax.inject.Provider
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

class EventTrackingClient(private val retrofit: Retrofit, private val soaHeaderBundle: Provider<Map<String, String>>) {

    private val apiClient = retrofit.create(TrackingService::class.java)

    fun trackEvents(memberlogin: String, event: EventBody): Resource<ResponseData?> {
        // A blank login, whether empty or whitespace-only, returns an error without making any
        // network call.
        if (memberlogin.isBlank()) {
          return Resource.error()
        }
        val apiCall = apiClient.trackEvent(soaHeaderBundle.get(), memberlogin, event)
        return NetworkHandler<ResponseData?>(apiCall).handle()
    }

    interface TrackingService {
        @POST("/api/track/{memberlogin}/events")
        fun trackEvent(
            @HeaderMap headerMap:Map<String, String>, @Path(value = "memberlogin", encoded = true) memberlogin: String,
            @Body rawReqModel: EventBody
        ): Call<ResponseData?>
    }
}
