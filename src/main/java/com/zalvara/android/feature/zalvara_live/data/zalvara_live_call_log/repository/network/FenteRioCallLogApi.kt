/*
 * Fetches the logged-in member's call log for one past live event and strips the server's wrapper,
 * so callers get the profile list inside a Resource.
 */
package com.zalvara.android.feature.zalvara_live.data.zalvara_live_call_log.repository.network

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.memberLogin
import com.zalvara.android.data.retrofitwrapper.NetworkHandler
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.profile.detail.data.Profile
import javax.inject.Provider
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

/** The profiles of the members the logged-in member spoke to at a past live event. */
class FenteRioCallLogApi(
    retrofit: Retrofit,
    private val soaHeaderBundle: Provider<Map<String, String>>,
    private val prefs: IPreferenceHelper
) {
    private val service = retrofit.create(Service::class.java)

    /**
     * The headers come from the provider and memberlogin from prefs on each call. The inner list,
     * which is null when the body or its data is missing, is handed to modifyData.
     */
    fun fetchCallLog(eventId: Int): Resource<List<Profile>> =
        NetworkHandler(service.calls(soaHeaderBundle.get(), prefs.memberLogin, eventId)).handle().let { it.modifyData(it.data?.data) }

    class CallLogResponse(val data: List<Profile>?)

    interface Service {
        /**
         * With encoded = true, Retrofit inserts memberlogin as it is, so it must already be a
         * valid path segment; eventId is URL-encoded as usual.
         */
        @GET("/api/live/{memberlogin}/events/{eventId}/calls")
        fun calls(
            @HeaderMap headerMap: Map<String, String>,
            @Path(value = "memberlogin", encoded = true) memberlogin: String,
            @Path("eventId") eventId: Int
        ): Call<CallLogResponse>
    }
}
