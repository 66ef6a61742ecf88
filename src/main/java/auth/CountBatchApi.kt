/*
 * Retrofit interface. countBatch builds a POST of the CountBatch body to the member's batch path,
 * and fetchCount wraps that Call in NetworkHandler to return a Resource.
 */
package auth

import com.zalvara.android.data.network.models.request.batch.CountBatch
import com.zalvara.android.data.network.models.response.count.CountResponseModel
import com.zalvara.android.data.retrofitwrapper.NetworkHandler
import com.zalvara.android.data.retrofitwrapper.Resource
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface CountBatchApi {

    /**
     * encoded = true puts memberLogin into the path as given, without Retrofit percent-encoding
     * it.
     */
    @POST("/api/batch/{memberlogin}")
    fun countBatch(
        @Path(value = "memberlogin", encoded = true) memberLogin: String,
        @Body countBatch: CountBatch
    ): Call<CountResponseModel>

    fun fetchCount(memberLogin: String, countBatch: CountBatch): Resource<CountResponseModel> =
        NetworkHandler(countBatch(memberLogin, countBatch)).handle()
}
