/*
 * Declares the batch endpoints. Each method sends a member login together with either a keyed set
 * of sub-requests or a prepared batch body, and gets back a Resource that wraps the combined
 * response type. The map keys name the sub-requests, and a BatchItem gives the HTTP method,
 * relative URL and query for each one.
 */
package com.zalvara.android.repo.auth.batch

import com.zalvara.android.data.network.models.request.batch.CountBatch
import com.zalvara.android.data.network.models.response.count.CountResponseModel
import com.zalvara.android.data.network.soa_api.base.GenericData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.chat.RecentChatProfileBatchResponse

interface IBatchApi {

    /**
     * One sub-request inside a batch; its query is a set of string key and value pairs.
     */
    interface BatchItem {
        val method: String
        val relative_url: String
        val query: Map<String, String>
    }

    companion object {
        /**
         * Path template; {memberlogin} is a placeholder that is filled with the member login.
         */
        const val API_BATCH_MY_ZALVARA = "/api/batch/{memberlogin}"
    }

    fun fetchMyZalvaraBatchApi1(
        memberlogin: String,
        batchItems: Map<String, IBatchApi.BatchItem>
    ): Resource<MemberAndAppData>

    fun fetchFilteredProfileById(
        memberlogin: String,
        batchItems: Map<String, IBatchApi.BatchItem>
    ): Resource<RecentChatProfileBatchResponse>

    fun fetchInboxSortBatchApi(
        memberlogin: String,
        batchItems: Map<String, IBatchApi.BatchItem>
    ): Resource<LaunchDefaultInboxSortResponse>

    fun fetchPostLaunchBatchApi(
        memberLogin: String,
        batchItems: Map<String, IBatchApi.BatchItem>,
    ): Resource<PostLaunchAppData>

    fun fetchCount(
        memberlogin: String,
        countBatch: CountBatch
    ): Resource<CountResponseModel>

    fun launchBatch(
        memberlogin: String,
        autoLoginToken: String,
        isFromReg: Boolean
    ): Resource<GenericData<LaunchBatchResponse>>

}
