/*
 * Sends the member batch calls through Retrofit and turns each JSON answer into the model its
 * caller asks for. Each call reads the header bundle afresh from the provider, so headers changed
 * between calls are used. The generic batch parses the raw JSON into the requested type, while the
 * launch batch and counts rely on their own converters.
 */
package com.zalvara.android.repo.auth.batch

import auth.CountBatchApi
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zalvara.android.data.network.models.request.batch.CountBatch
import com.zalvara.android.data.network.models.response.count.CountResponseModel
import com.zalvara.android.data.network.soa_api.base.GenericData
import com.zalvara.android.data.retrofitwrapper.NetworkHandler
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.chat.RecentChatProfileBatchResponse
import javax.inject.Provider
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The batch calls over the app's Retrofit, with the SOA headers of the moment. */
class BatchApi(retrofit: Retrofit, private val soaHeaderBundle: Provider<Map<String, String>>) : IBatchApi {

    private val service = retrofit.create(Service::class.java)
    private val countBatchApi = retrofit.create(CountBatchApi::class.java)
    private val gson = Gson()

    /**
     * Stops Kotlin from emitting wildcard types for the Map parameters, which Retrofit rejects.
     */
    @JvmSuppressWildcards
    interface Service {
        // encoded = true puts memberlogin into the path without URL-encoding it.
        @POST(IBatchApi.API_BATCH_MY_ZALVARA)
        fun batch(
            @Path(value = "memberlogin", encoded = true) memberlogin: String,
            @Body batchItems: Map<String, IBatchApi.BatchItem>,
            @HeaderMap headers: Map<String, String>
        ): Call<JsonObject>

        @POST(IBatchApi.API_BATCH_MY_ZALVARA + "/launch")
        fun launchBatch(
            @Path(value = "memberlogin", encoded = true) memberlogin: String,
            @Query("autologin_token") autoLoginToken: String,
            @Query("is_from_reg") isFromReg: Boolean,
            @HeaderMap headers: Map<String, String>
        ): Call<GenericData<LaunchBatchResponse>>
    }

    /**
     * The answer's top-level keys must match the properties of T. A missing body gives null data.
     */
    private inline fun <reified T> batch(memberlogin: String, batchItems: Map<String, IBatchApi.BatchItem>): Resource<T> =
        NetworkHandler(service.batch(memberlogin, batchItems, soaHeaderBundle.get())).handle()
            .let { it.modifyData(it.data?.let { json -> gson.fromJson(json, T::class.java) }) }

    /**
     * The four batch fetches differ only in the type the answer is parsed into.
     */
    override fun fetchMyZalvaraBatchApi1(memberlogin: String, batchItems: Map<String, IBatchApi.BatchItem>): Resource<MemberAndAppData> =
        batch(memberlogin, batchItems)

    override fun fetchFilteredProfileById(memberlogin: String, batchItems: Map<String, IBatchApi.BatchItem>): Resource<RecentChatProfileBatchResponse> =
        batch(memberlogin, batchItems)

    override fun fetchInboxSortBatchApi(memberlogin: String, batchItems: Map<String, IBatchApi.BatchItem>): Resource<LaunchDefaultInboxSortResponse> =
        batch(memberlogin, batchItems)

    override fun fetchPostLaunchBatchApi(memberLogin: String, batchItems: Map<String, IBatchApi.BatchItem>): Resource<PostLaunchAppData> =
        batch(memberLogin, batchItems)

    /**
     * Counts go through CountBatchApi and do not add the header bundle here.
     */
    override fun fetchCount(memberlogin: String, countBatch: CountBatch): Resource<CountResponseModel> =
        countBatchApi.fetchCount(memberlogin, countBatch)

    /**
     * Its answer is parsed by Retrofit's converter into GenericData, not by the local Gson.
     */
    override fun launchBatch(memberlogin: String, autoLoginToken: String, isFromReg: Boolean): Resource<GenericData<LaunchBatchResponse>> =
        NetworkHandler(service.launchBatch(memberlogin, autoLoginToken, isFromReg, soaHeaderBundle.get())).handle()
}
