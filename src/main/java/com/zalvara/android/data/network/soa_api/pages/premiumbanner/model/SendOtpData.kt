package com.zalvara.android.data.network.soa_api.pages.premiumbanner.model

/** The answer to sending or checking a verification OTP: status "success", or an error message. */
data class SendOtpData(val status: String?, val message: String?)
