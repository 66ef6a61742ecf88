package com.zalvara.android.ui.payment.order_summary

import java.io.Serializable

/** The order the member confirmed in the order summary: the product to buy and the add-ons taken with it. */
data class OrderSummaryDetails(
    val productCode: String,
    val discountCode: String?,
    val duration: String?,
    val price: Int,
    val currencyCode: String,
    val totalAmount: String,
    val biddingAddOnCode: String?,
    val biddingAddOnDescription: String?,
    val isBiddingAddOn: Boolean,
    val isProfileBooster: Boolean,
    val selectedAddons: List<SelectedAddons>
) : Serializable {
    data class SelectedAddons(val productCode: String, val toolTipText: String, val priceText: String, val description: String, val amount: Int) : Serializable
}
