/*
 * Fetches a member's payment plans with a blocking Retrofit call and wraps the outcome in
 * Resource. A 2xx response gives its body, any other response gives the HTTP status message, and
 * an IOException gives its message. Headers come from the provider on each request.
 * PaymentPlansRepository is just another name for this class.
 */
package repository

import com.zalvara.android.data.network.soa_api.payment.PaymentPlansDataModel
import com.zalvara.android.data.retrofitwrapper.Resource
import java.io.IOException
import javax.inject.Provider
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.QueryMap

/** The plans on offer to a member, fetched blocking: callers run it off the main thread. */
class ProductDetailsRepository(retrofit: Retrofit, private val headers: Provider<Map<String, String>>) {
    private val api = retrofit.create(Api::class.java)

    fun getPaymentPlans(memberlogin: String, params: Map<String, String>): Resource<PaymentPlansDataModel> = try {
        val response = api.paymentPlans(memberlogin, params, headers.get()).execute()
        // A 2xx response can still have a null body, and Resource.success receives it as is.
        if (response.isSuccessful) Resource.success(response.body()) else Resource.error(response.message())
    } catch (e: IOException) {
        Resource.error(e.message)
    }

    interface Api {
        /**
         * With encoded = true, memberlogin goes into the path without percent-encoding, so it must
         * already be safe to use in a path.
         */
        @GET("/api/payment/plans/{memberlogin}")
        fun paymentPlans(
            @Path(value = "memberlogin", encoded = true) memberlogin: String,
            @QueryMap params: Map<String, String>,
            @HeaderMap headers: Map<String, String>
        ): Call<PaymentPlansDataModel>
    }
}

typealias PaymentPlansRepository = ProductDetailsRepository
