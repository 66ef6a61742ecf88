package com.zalvara.android.data.network.soa_api.payment

import com.google.gson.annotations.SerializedName

/** The plans page: the memberships on offer and how the page is dressed. */
data class PaymentPlansDataModel(val data: Data)

data class Data(
    val premium_memberships: List<Premium_memberships>?,
    val personalised_memberships: List<Premium_memberships>?,
    val currency: String,
    var layer_color: String,
    var fgimage: String?,
    var top_header_text: String?,
    val top_header: Top_header,
    val current_time: Long,
    val imgCompareMembership: String?,
    val isZalvaraCareDefault: Boolean,
    val refund_tooltip: String?,
    @SerializedName("is_ptp_applicable") val isPtpApplicable: Boolean,
    @SerializedName("status_code") val statusCode: Int
)

data class Top_header(val offer_details: List<Offer_details>)

data class Offer_details(val discount_code: String, val discount_type: String, val valid_till: Long, val show_ticker: Boolean)

data class Premium_memberships(
    val product_code: String,
    val name: String,
    val price: Int,
    val pricepermonth: Int,
    val product_subtext: String?,
    val benefits: List<Benefits>,
    val saleprice: Int = price,
    val discount_code: String? = null,
    val discount_text: String = ""
) {
    /** Whether the member has picked this plan in the plan grid. */
    var isSelected = false
}

data class Benefits(val image: String?)
