/*
 * Sends the batch request asynchronously and reports to a NearMeLoadingState. It calls
 * onDashboardLoaded with one item per answered key, or only hideRefreshing when the call fails,
 * the body is missing, or any entry lacks data.count.
 */
package dashboardlist

import app.di3.InjectorHolder
import com.google.gson.JsonObject
import com.zalvara.android.data.network.models.dashboard.response.MyZalvaraResponse
import com.zalvara.android.data.network.soa_api.base.BaseAPI
import com.zalvara.android.repo.auth.batch.BatchApi
import com.zalvara.android.repo.auth.batch.IBatchApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Loads the member's dashboard through the "my zalvara" batch; any item the backend did not answer fails the load. */
class DashboardLoader(private val callback: NearMeLoadingState) {

    /**
     * A null token or login is sent as an empty string.
     */
    fun load(token: String?, memberlogin: String?, request: Map<String, IBatchApi.BatchItem>) {
        InjectorHolder.injector.getRetrofit().create(BatchApi.Service::class.java)
            .batch(memberlogin.orEmpty(), request, mapOf(BaseAPI.HEADER_X_ACCESS_TOKEN to token.orEmpty()))
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    // Retrofit gives no body for a non-2xx response, so that case also ends in
                    // hideRefreshing.
                    val items = response.body()?.entrySet()?.map { (key, item) ->
                        val count = item.asJsonObject.getAsJsonObject("data")?.get("count") ?: return callback.hideRefreshing()
                        MyZalvaraResponse.Item(key, count.asInt)
                    }
                    if (items == null) callback.hideRefreshing() else callback.onDashboardLoaded(MyZalvaraResponse(items))
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) = callback.hideRefreshing()
            })
    }
}
