package com.zalvara.android.feature.premium_bottom_nav.data.network.model

import com.google.gson.annotations.SerializedName

/** The member's membership as the premium tab shows it; offerValidTill is the offer's time left in ms, 0 for none. */
data class PremiumBottomNavResponse(
    @SerializedName("membership_tag") val membershipTag: String?,
    @SerializedName("plan_name") val planName: String?,
    @SerializedName("days_left") val daysLeft: Int,
    @SerializedName("vip_renewal_requested") val vipRenewalRequested: Boolean,
    @SerializedName("offer_valid_till") val offerValidTill: Long
)
