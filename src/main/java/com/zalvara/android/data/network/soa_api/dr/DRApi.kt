/*
 * Loads the day's recommendations for a member, reports a skipped profile and marks everything as
 * seen. Each of these is a call run through NetworkHandler, with a header bundle fetched fresh
 * from the Provider. The answer type and the service interface are private to the file, so DRApi
 * is their only user.
 */
package com.zalvara.android.data.network.soa_api.dr

import com.zalvara.android.data.retrofitwrapper.NetworkHandler
import com.zalvara.android.data.retrofitwrapper.Resource
import javax.inject.Provider
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

/** An add-on page shown among the recommendations at [position]. */
data class DrAddOn(val type: String, val position: Int)

/**
 * Today's recommended profiles, those the member acted on or skipped, the add-on pages, and the ms left
 * until the next day's recommendations.
 */
data class DailyRecommendations(val profiles: List<String>, val actioned: List<String>, val addOns: List<DrAddOn>, val timeLeft: Long)

private class DRResponse(val data: DailyRecommendations?)

private interface DRService {
    /**
     * memberlogin is a plain Path, so Retrofit percent-encodes it.
     */
    @GET("/api/dr/{memberlogin}")
    fun recommendations(@Path("memberlogin") memberlogin: String, @HeaderMap headers: Map<String, String>): Call<DRResponse>

    @POST("/api/dr/{memberlogin}/skip")
    fun skip(@Path("memberlogin") memberlogin: String, @HeaderMap headers: Map<String, String>, @Body body: Map<String, String>): Call<Unit>

    @POST("/api/dr/{memberlogin}/seen")
    fun seenAll(@Path("memberlogin") memberlogin: String, @HeaderMap headers: Map<String, String>): Call<Unit>
}

class DRApi(retrofit: Retrofit, private val soaBundle: Provider<Map<String, String>>) {
    private val service = retrofit.create(DRService::class.java)

    fun recommendations(memberlogin: String): Resource<DailyRecommendations> {
        val response = NetworkHandler(service.recommendations(memberlogin, soaBundle.get())).handle()
        // Unwraps the data envelope; the result's data is null when the body or its data is
        // missing.
        return response.modifyData(response.data?.data)
    }

    /**
     * Sends the skipped profile as {"profileId": id}.
     */
    fun skip(memberlogin: String, profileId: String) =
        NetworkHandler(service.skip(memberlogin, soaBundle.get(), mapOf("profileId" to profileId))).handle()

    /**
     * Posts with no body.
     */
    fun seenAll(memberlogin: String) = NetworkHandler(service.seenAll(memberlogin, soaBundle.get())).handle()
}
