/*
 * Both calls use the same order's emi path. The GET suspends and returns the banks' plans, which
 * the payment page's EMI section turns into bank buttons. The POST returns a Retrofit Call, which
 * the card page's logic runs with execute to get the placed order.
 */
package com.zalvara.android.ui.payment.pp2_modes.new_emi

import com.zalvara.android.data.payment.EMIDetailsModels
import com.zalvara.android.ui.payment.pp2_modes.PaymentModesActivity.PaymentOrder
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

/** The banks' EMI plans for an order, and paying an order in instalments. */
interface EmiApi {
    @GET("/api/payment/orders/{memberlogin}/{orderId}/emi")
    suspend fun emiDetails(
        @Path(value = "memberlogin", encoded = true) memberlogin: String,
        @Path("orderId") orderId: String,
        @HeaderMap headers: Map<String, String>
    ): EMIDetailsModels

    /**
     * The order id travels in the path, so the caller sends only the plan's fields in the body.
     */
    @POST("/api/payment/orders/{memberlogin}/{orderId}/emi")
    fun placeOrder(
        @Path(value = "memberlogin", encoded = true) memberlogin: String,
        @Path("orderId") orderId: String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>,
        @HeaderMap headers: Map<String, String>
    ): Call<PaymentOrder>
}
