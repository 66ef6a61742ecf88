/*
 * Builds the delete call from three things: the request, a header bundle fetched on each call, and
 * the memberLogin extension on AppPreferenceHelper. It runs the call through NetworkHandler and
 * keeps only the token from the answer's body.
 */
package com.zalvara.android.data.network.soa_api.account_delete

import com.google.gson.annotations.SerializedName
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.memberLogin
import com.zalvara.android.data.retrofitwrapper.NetworkHandler
import com.zalvara.android.data.retrofitwrapper.Resource
import javax.inject.Provider
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

/** Deletes the member's account; answers the token of the deleted profile. */
class AccountDeleteAPI(
    retrofit: Retrofit,
    private val appPreferenceHelper: AppPreferenceHelper,
    private val soaHeaderBundle: Provider<Map<String, String>>
) {
    /**
     * The proxy is created once per instance.
     */
    private val service = retrofit.create(Service::class.java)

    fun delete(request: DeleteRequest): Resource<String?> {
        // The request is wrapped in a data object, so the body reads {"data": {"reason",
        // "sub_reason", "summary", "partner_id"}}.
        val answer = NetworkHandler(service.delete(soaHeaderBundle.get(), appPreferenceHelper.memberLogin, mapOf("data" to request))).handle()
        // The token is null when the body or its del_profile_token is missing.
        return answer.modifyData(answer.data?.delProfileToken)
    }

    class DeleteRequest(
        val reason: String,
        @SerializedName("sub_reason") val subReason: String,
        val summary: String,
        @SerializedName("partner_id") val partnerId: String
    )

    class DeleteResponse(@SerializedName("del_profile_token") val delProfileToken: String?)

    interface Service {
        /**
         * encoded = true puts the member login into the path without percent-encoding.
         */
        @POST("/api/account/{memberlogin}/delete")
        fun delete(
            @HeaderMap headerMap: Map<String, String>,
            @Path(value = "memberlogin", encoded = true) memberlogin: String,
            @Body body: Map<String, DeleteRequest>
        ): Call<DeleteResponse>
    }
}
