/*
 * Injects itself on construction. show then fetches the order's EMI details and adds one button
 * per bank to the given layout. A tap opens that bank's plans for a result under REQUEST_EMI,
 * carrying the details, the order's id and currency, its formatted total and the order summary,
 * and the payment page's onActivityResult reads that result.
 */
package com.zalvara.android.ui.payment.pp2_modes.new_emi

import android.content.Intent
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.di3.InjectorHolder
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.CartDetails
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.ui.payment.order_summary.OrderSummaryDetails
import com.zalvara.android.ui.payment.pp2_modes.PaymentModesActivity.PaymentOrder
import com.zalvara.android.ui.payment.pp2_modes.new_emi.emi_plans.EmiPlansActivity
import com.zalvara.android.utils.ZalvaraUtils
import javax.inject.Provider
import kotlinx.coroutines.launch

/** The payment page's EMI section: a button for each bank offering EMI on the order, opening that bank's plans. */
class NewEmiDelegate(private val activity: AppCompatActivity, private val banks: LinearLayout) {
    /**
     * This field and the next two are set by the injector in init, before show can run.
     */
    lateinit var api: EmiApi
    lateinit var headers: Provider<Map<String, String>>
    lateinit var preferenceHelper: IPreferenceHelper

    init {
        InjectorHolder.injector.injectNewEmiDelegate(this)
    }

    fun show(order: PaymentOrder, details: OrderSummaryDetails?) = activity.lifecycleScope.launch {
        // A failed call gives null, and a null answer or no banks adds no buttons, leaving the
        // section empty.
        val emi = runCatching { api.emiDetails(preferenceHelper.memberId, order.orderId, headers.get()) }.getOrNull()
        // Buttons are appended, so a second call to show adds a second set.
        emi?.data?.banks.orEmpty().forEach { bank ->
            banks.addView(Button(activity).apply {
                text = bank.bank_name
                setOnClickListener {
                    activity.startActivityForResult(Intent(activity, EmiPlansActivity::class.java)
                        .putExtra("emiDetailsModels", emi)
                        .putExtra("cartDetails", CartDetails(order.orderId, order.currency))
                        .putExtra("totalPayableAmount", ZalvaraUtils.getFormattedCurrency(ZalvaraUtils.getFormattedAmount(order.amount), order.currency))
                        .putExtra("selectedBank", bank.bank_name)
                        .putExtra("mopid", bank.bank_code)
                        .putExtra("mode", "EMI")
                        .putExtra("orderSummaryDetails", details), REQUEST_EMI)
                }
            })
        }
    }

    companion object {
        /**
         * The request code the payment page matches in onActivityResult to tell this result apart
         * from others.
         */
        const val REQUEST_EMI = 221
    }
}
