/*
 * Fetches the signed-in member's meet logs with one blocking Retrofit call and takes the list out
 * of its response envelope. The member login and the header map from soaBundleProvider fill the
 * request, and NetworkHandler turns the call into a Resource.
 */
package com.zalvara.android.ui.chat.meet_tab

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.memberLogin
import com.zalvara.android.data.retrofitwrapper.NetworkHandler
import com.zalvara.android.data.retrofitwrapper.Resource
import javax.inject.Provider
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

class MeetLogsApi(
    retrofit: Retrofit,
    private val soaBundleProvider: Provider<Map<String, String>>,
    private val appPreferenceHelper: IPreferenceHelper
) : IMeets.Api {

    /**
     * The Retrofit service is built once per MeetLogsApi.
     */
    private val service = retrofit.create(Service::class.java)

    override fun getMeetLogs(): Resource<List<MeetLog>?> {
        val answer = NetworkHandler(service.meetLogs(soaBundleProvider.get(), appPreferenceHelper.memberLogin)).handle()
        // The envelope's list, or null when answer.data is null, becomes the Resource's data in
        // place of the envelope.
        return answer.modifyData(answer.data?.data)
    }

    class MeetLogsResponse(val data: List<MeetLog>)

    interface Service {
        /**
         * encoded = true puts the login into the path without escaping.
         */
        @GET("/api/meets/{memberlogin}/logs")
        fun meetLogs(
            @HeaderMap headerMap: Map<String, String>,
            @Path(value = "memberlogin", encoded = true) memberlogin: String
        ): Call<MeetLogsResponse>
    }
}
