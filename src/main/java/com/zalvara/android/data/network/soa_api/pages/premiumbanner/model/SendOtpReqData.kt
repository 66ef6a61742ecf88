package com.zalvara.android.data.network.soa_api.pages.premiumbanner.model

import com.google.gson.annotations.SerializedName

/** A number to send a verification OTP to, and the OTP when it is checked. */
data class SendOtpReqData(
    @SerializedName("country_code") val countryCode: String,
    @SerializedName("mobile") val mobile: String,
    @SerializedName("country") val country: String,
    @SerializedName("otp") val otp: String? = null
)
