/*
 * Fetches a member's promotional stoppage data over Retrofit. fetch builds query parameters from
 * AppConstants flags and takes headers from the injected provider. It then issues the call through
 * StoppageApi and wraps it in StoppageNetworkHandler. That handler's onSuccess unwraps the
 * GenericData envelope into a Resource, which fetch returns.
 */
package promotion.stoppage

import com.zalvara.android.data.network.soa_api.base.GenericData
import com.zalvara.android.data.retrofitwrapper.NetworkHandlerCustom
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.utils.constants.AppConstants
import javax.inject.Provider
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.QueryMap

internal class StoppageRemoteDataSource(retrofit: Retrofit, private val soaHeaderBundle: Provider<Map<String,String>>):
    StoppageFetcher {

    interface StoppageApi {

        @GET("/api/stoppage/{memberlogin}")
        fun getStoppage(@Path("memberlogin") memberlogin:String,
                        @HeaderMap headers: Map<String,String>,
                        @QueryMap queries: Map<String, String>): Call<GenericData<PromotionalData>>
    }

    /**
     * The Retrofit service is created on first use and reused for every later fetch.
     */
    val api by lazy {
        retrofit.create(StoppageApi::class.java)
    }

    override fun fetch(memberlogin: String): Resource<PromotionalData> {
        // Despite its name, this map is passed as the QueryMap argument, so its entries go out as
        // query parameters, not headers.
        val headerBundle : LinkedHashMap<String, String> = LinkedHashMap()

        if (AppConstants.payToStayStoppageIsForNewUser) {
            headerBundle["reg_mode"] = "Y"
        }

        // A null or empty holder falls back to APPLAUNCH_NORMAL, so app_launch is always sent.
        if (AppConstants.APPLAUNCH_HOLDER.isNullOrEmpty()) {
            headerBundle["app_launch"] = AppConstants.APPLAUNCH_NORMAL
        } else {
            headerBundle["app_launch"] = AppConstants.APPLAUNCH_HOLDER
        }

        // The provider is read on every fetch, so each request carries the headers current at that
        // moment.
        val call: StoppageNetworkHandler = StoppageNetworkHandler(api.getStoppage(memberlogin, soaHeaderBundle.get(), headerBundle))
        // Returns whatever the handler stored in response; onSuccess below sets it from the body.
        return call.response
    }

    internal class StoppageNetworkHandler(call: Call<GenericData<PromotionalData>>) :
        NetworkHandlerCustom<GenericData<PromotionalData>, PromotionalData>(call) {

        override fun onSuccess(response: Response<GenericData<PromotionalData>?>?) {
            // A missing body or missing data field is still wrapped as a success, with null data.
            this.response = Resource.success(response?.body()?.data)
        }
    }
}
