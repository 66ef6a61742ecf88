/*
 * Declares one GET that loads the profiles similar to a given member as a ProfileListPage, and
 * hands out a proxy of it built on the injected Retrofit.
 */
package com.zalvara.android.data.network

import app.di3.InjectorHolder
import com.zalvara.android.ui.profile.detail.data.ProfileListPage
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.QueryMap

/** The old SOA endpoints, on the app's Retrofit (the API base URL of the string resource api_base_url). */
object RetrofitSOAClient {

    /**
     * Builds a fresh proxy on each call rather than keeping one.
     */
    @JvmStatic
    fun getClient(): RetroApiInterface = InjectorHolder.injector.getRetrofit().create(RetroApiInterface::class.java)

    interface RetroApiInterface {
        // Retrofit percent-encodes memberlogin, and it leaves out the access token or entry point
        // header when that value is null.
        @GET("/api/profiles/{memberlogin}/similar")
        fun loadSimilarProfilesForRevamp(
            @Header("X-App-Key") appKey: String,
            @Header("X-Access-Token") accessToken: String?,
            @Header("Content-Type") contentType: String,
            @Header("X-App-Version") appVersion: String,
            @Header("X-Device-Id") deviceId: String,
            @Header("X-Platform") platform: String,
            @Header("X-Entry-Point") entryPoint: String?,
            @Header("X-Referrer") referrer: String,
            @Path("memberlogin") memberLogin: String,
            @QueryMap queryParams: Map<String, String>
        ): Call<ProfileListPage>
    }
}
