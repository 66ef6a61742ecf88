/*
 * Fetches the near-me priming layer for a member through a Retrofit service and returns the
 * outcome wrapped in a Resource by NetworkHandler. The service is created lazily on the first
 * fetch, and each fetch reads fresh headers from the injected provider.
 */
package com.zalvara.android.ui.matches.revamp.nearme

import com.zalvara.android.data.retrofitwrapper.NetworkHandler
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.matches.revamp.data.nearMePrimingLayer.NearMePrimingLayerResponse
import javax.inject.Provider
import retrofit2.Retrofit

class NearMePrimingLayerAPI(
    val retrofit: Retrofit,
    private val soaBundle: Provider<Map<String, String>>
) {

    private val apiService by lazy {
        retrofit.create(NearMePrimingLayerApi::class.java)
    }

    fun fetchNearMePrimingLayer(memberLogin: String, eventReferrer: String): Resource<NearMePrimingLayerResponse> {
        return NetworkHandler(
            apiService.fetchPrimingLayer(
                memberlogin = memberLogin,
                headers = soaBundle.get(),
                params = mutableMapOf(Pair(QueryKey.event_referrer.name, eventReferrer))
            )
        ).handle()
    }

    /**
     * Constant names are sent as query keys, so renaming one changes the parameter name in the
     * request.
     */
    private enum class QueryKey {
        event_referrer,
    }
}
