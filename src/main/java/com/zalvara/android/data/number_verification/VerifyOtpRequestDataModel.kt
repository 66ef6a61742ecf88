/*
 * The number and the OTP entered for it.
 */
package com.zalvara.android.data.number_verification

data class VerifyOtpRequestDataModel(val mobileNumber: String, val otp: String)
