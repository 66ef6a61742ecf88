package com.zalvara.android.data.network.forget_password

import com.google.gson.annotations.SerializedName

/**
 * The answer to a forgot-password OTP request. On success, data says where the code went;
 * otherwise code is a short error code and message the error for the member.
 */
data class SendOtpResponseWithData(
    @SerializedName("status") val status: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: SendOtpData = SendOtpData()
)

data class SendOtpData(
    @SerializedName("message") val message: String? = null,
    @SerializedName("mobile") val mobile: String? = null
)
