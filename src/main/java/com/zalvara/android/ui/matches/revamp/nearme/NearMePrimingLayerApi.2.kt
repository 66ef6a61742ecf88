/*
 * A Retrofit endpoint that fetches the near-me priming layer for one member login. The caller
 * supplies the headers and the query parameters on each call, and must execute or enqueue the
 * returned Call itself.
 */
package com.zalvara.android.ui.matches.revamp.nearme

import com.zalvara.android.ui.matches.revamp.data.nearMePrimingLayer.NearMePrimingLayerResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface NearMePrimingLayerApi {
    @Headers("Content-Type:application/json", "Accept-Charset:utf-8")
    @GET("/api/pages/near-me-priming-layer/{memberlogin}/")
    fun fetchPrimingLayer(
        @Path(value = "memberlogin", encoded = true) memberlogin: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap params: MutableMap<String, String>
    ): Call<NearMePrimingLayerResponse>
}
