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
    val discount_text: String = "",
    val default_selected: Boolean = false,
    val allow_discount: Boolean = false,
    val show_special_text: Boolean = false,
    val product_special_text: String? = null,
    val topseller: Boolean = false,
    val best_value: Boolean = false,
    val your_plan: Boolean = false,
    val exclusive_header: String? = null
) {
    /** Set while the plans page is built: some exclusive benefit of this plan is not applicable. */
    var isExclusiveAvailable = false

    /** Whether the member has picked this plan in the plan grid. */
    var isSelected = false
}

/** A benefit row; [applicable] when the plan includes it, [is_exclusive] non-blank for an exclusive one. */
data class Benefits(val image: String?, val description: String? = null, val applicable: Boolean = true, val tooltip: String? = null, val is_exclusive: String? = null)
