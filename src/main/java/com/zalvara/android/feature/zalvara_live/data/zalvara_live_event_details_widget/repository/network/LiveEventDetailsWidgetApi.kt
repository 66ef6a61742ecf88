/*
 * Fetches the member's live-event widget through NetworkHandler, with fresh headers and the stored
 * memberlogin on each call, and returns its Resource unchanged. A null event means there is no
 * event to show. The event's status, invitation and acceptance come as the server's raw strings
 * and codes.
 */
package com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details_widget.repository.network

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

/** The member's live-event widget: the event to show and where the member stands in it. */
class LiveEventDetailsWidgetApi(
    retrofit: Retrofit,
    private val soaHeaderBundle: Provider<Map<String, String>>,
    private val prefs: IPreferenceHelper
) {
    private val service = retrofit.create(Service::class.java)

    fun fetch(): Resource<WidgetResponse> = NetworkHandler(service.widget(soaHeaderBundle.get(), prefs.memberLogin)).handle()

    class WidgetResponse(val event: Event?)

    class Event(
        val id: Int,
        val name: String,
        val status: String,
        val invitationStatus: String,
        val callType: String,
        val url: String,
        val statusCode: Int,
        val statusText: String,
        val acceptedStatus: String,
        val startDate: String,
        val feedbackUrl: String?
    )

    interface Service {
        // memberlogin is marked encoded = true, so Retrofit puts it into the path as it is, and it
        // must already be a valid path segment.
        @GET("/api/live/{memberlogin}/widget")
        fun widget(
            @HeaderMap headerMap: Map<String, String>,
            @Path(value = "memberlogin", encoded = true) memberlogin: String
        ): Call<WidgetResponse>
    }
}
