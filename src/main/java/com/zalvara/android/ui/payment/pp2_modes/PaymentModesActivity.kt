/*
 * Holds the server's answer in order, which starts null and is set only when placing succeeds in
 * the coroutine started by onCreate. That success shows the priced amount, enables Pay and hands
 * the order to the EMI section. Pay then runs the checkout and, if paid, verify; a return from the
 * EMI card page also reaches verify through onActivityResult. Both paths read order, so neither
 * acts before the order is placed.
 */
package com.zalvara.android.ui.payment.pp2_modes

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.di3.InjectorHolder
import com.google.gson.annotations.SerializedName
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.ui.payment.order_summary.OrderSummaryDetails
import com.zalvara.android.ui.payment.pp2_modes.new_emi.NewEmiDelegate
import com.zalvara.android.utils.ZalvaraUtils
import javax.inject.Provider
import kotlinx.coroutines.launch
import payment.checkout.PaymentCheckout
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The payment page: places the order from the order summary (or the plan alone, when no add-ons are sold) with the
 * server, shows the amount the server priced it at, and hands it to the payment checkout on Pay, or offers it in
 * instalments with the banks' EMI plans.
 */
class PaymentModesActivity : AppCompatActivity() {
    /**
     * This field and the next two are set by the injector call in onCreate; reading any of them
     * before that throws, because they are lateinit.
     */
    lateinit var api: Api
    lateinit var headers: Provider<Map<String, String>>
    lateinit var preferenceHelper: IPreferenceHelper
    /**
     * Null until placeOrder succeeds, so Pay and the EMI result do nothing before then.
     */
    private var order: PaymentOrder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectorHolder.injector.inject(this)
        setContentView(R.layout.activity_payment_modes)
        val amount = findViewById<TextView>(R.id.tv_amount)
        val status = findViewById<TextView>(R.id.tv_payment_status)
        val emi = NewEmiDelegate(this, findViewById<LinearLayout>(R.id.ll_emi_banks))
        val pay = findViewById<Button>(R.id.btn_pay)
        // Stays off until the server has priced the order.
        pay.isEnabled = false
        // The order summary wins. Without it, the plan comes from the "productcode" and
        // "discountcode" extras with no add-ons, and a missing product code is sent as an empty
        // string.
        val details = intent.getSerializableExtra("orderSummaryDetails") as OrderSummaryDetails?
        val request = OrderRequest(
            details?.productCode ?: intent.getStringExtra("productcode").orEmpty(),
            details?.discountCode ?: intent.getStringExtra("discountcode"),
            details?.selectedAddons.orEmpty().map { it.productCode }
        )
        lifecycleScope.launch {
            // A network or parse failure lands in onFailure, which shows the exception's message
            // and leaves Pay disabled.
            runCatching { api.placeOrder(preferenceHelper.memberId, request, headers.get()) }
                .onSuccess {
                    order = it
                    amount.text = getString(R.string.payment_modes_amount,
                        ZalvaraUtils.getFormattedCurrency(ZalvaraUtils.getFormattedAmount(it.amount), it.currency))
                    pay.isEnabled = true
                    // EMI banks are fetched only here, once an order id exists.
                    emi.show(it, details)
                }
                .onFailure { status.text = it.message }
        }
        pay.setOnClickListener {
            // Taps before the order is placed are ignored.
            val placed = order ?: return@setOnClickListener
            PaymentCheckout.startPayment(placed.orderId) { paid ->
                if (!paid) status.setText(R.string.payment_modes_unpaid) else verify(placed)
            }
        }
    }

    /**
     * Shows paid only when the server answers status "paid"; a failed call or any other status
     * shows unpaid.
     */
    private fun verify(placed: PaymentOrder) = lifecycleScope.launch {
        val verified = runCatching { api.verifyOrder(preferenceHelper.memberId, placed.orderId, headers.get()) }
        findViewById<TextView>(R.id.tv_payment_status).setText(
            if (verified.getOrNull()?.status == "paid") R.string.payment_modes_paid else R.string.payment_modes_unpaid)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val placed = order
        // Verifies only for the EMI request code, with an order placed and the card page's
        // "backTo" set to "paymentMethodsCollapsed"; the result code itself is not checked.
        if (requestCode == NewEmiDelegate.REQUEST_EMI && placed != null && data?.getStringExtra("backTo") == "paymentMethodsCollapsed") verify(placed)
    }

    /**
     * The body of placeOrder; addons holds the selected add-ons' product codes and is empty when
     * there are none.
     */
    data class OrderRequest(
        @SerializedName("product_code") val productCode: String,
        @SerializedName("discount_code") val discountCode: String?,
        val addons: List<String>
    )

    /**
     * The answer to both placing and verifying; its orderId keys the checkout, the verification
     * and the EMI calls.
     */
    data class PaymentOrder(@SerializedName("order_id") val orderId: String, val amount: Int, val currency: String, val status: String)

    interface Api {
        @POST("/api/payment/orders/{memberlogin}")
        suspend fun placeOrder(
            @Path(value = "memberlogin", encoded = true) memberlogin: String,
            @Body order: OrderRequest,
            @HeaderMap headers: Map<String, String>
        ): PaymentOrder

        /** Asks the server to confirm the payment with the gateway; a paid order makes the member premium. */
        @POST("/api/payment/orders/{memberlogin}/{orderId}/verify")
        suspend fun verifyOrder(
            @Path(value = "memberlogin", encoded = true) memberlogin: String,
            @Path("orderId") orderId: String,
            @HeaderMap headers: Map<String, String>
        ): PaymentOrder
    }
}
