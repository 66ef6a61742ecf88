package com.zalvara.android.data.number_verification

/** The number an OTP is sent to: its ISD code, landline STD code (empty for a mobile), number and country. */
data class RequestDataModel(val countryCode: String, val stdCode: String, val mobileNumber: String, val mobileCountry: String)
