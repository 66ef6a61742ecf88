package com.zalvara.android.data.network.forget_password

import com.google.gson.annotations.SerializedName

/** The answer to a password reset: status "success", or an error message. */
data class ResetPasswordResponse(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null
)
