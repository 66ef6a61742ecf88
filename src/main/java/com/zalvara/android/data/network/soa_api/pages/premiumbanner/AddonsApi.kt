/*
 * Fetches the add-ons for the member id from the preferences and splits them using the answer's
 * list of booster keys. Non-booster products become AddonsData, booster products stay as returned,
 * and the booster keys are followed by the care entries in one list.
 */
package com.zalvara.android.data.network.soa_api.pages.premiumbanner

import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.AddonsData
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.AddonsProducts
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.AddonsProductsApiResponse
import com.zalvara.android.data.preference.IPreferenceHelper
import javax.inject.Provider
import result.ApiFailure
import result.ApiResult
import result.ApiSuccess
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.QueryMap

/** The add-ons the member may take with each plan: profile boosters, and the other add-ons such as care. */
class AddonsApi(retrofit: Retrofit, private val headers: Provider<Map<String, String>>, private val prefs: IPreferenceHelper) {
    private val api = retrofit.create(Api::class.java)

    suspend fun getAddons(queryParams: Map<String, String>): ApiResult<AddonsProducts> = try {
        val response = api.addons(prefs.memberId, queryParams, headers.get())
        // With no booster list, every product counts as a non-booster and the booster map comes
        // out empty.
        val boosters = response.profileBoosters.orEmpty()
        // Given products A, B and C with boosters [B], the first map holds A and C converted and
        // the second holds B. The last list is [B] followed by the care entries.
        ApiSuccess(AddonsProducts(
            response.addonProducts.filterKeys { it !in boosters }.mapValues { (_, it) ->
                AddonsData(it.productCode, it.amount, it.description, it.toolTipText, it.isSelectedByDefault)
            },
            response.addonProducts.filterKeys { it in boosters },
            response.productAddonsList,
            boosters + response.zalvaraCares.orEmpty()
        ))
    } catch (e: Exception) {
        // Any exception, whether from the call, its parsing or the mapping, becomes a failure that
        // carries its message.
        ApiFailure(cause = e, errorMessage = e.message)
    }

    interface Api {
        @GET("/api/payment/addons/{memberlogin}")
        suspend fun addons(
            @Path(value = "memberlogin", encoded = true) memberlogin: String,
            @QueryMap params: Map<String, String>,
            @HeaderMap headers: Map<String, String>
        ): AddonsProductsApiResponse
    }
}
