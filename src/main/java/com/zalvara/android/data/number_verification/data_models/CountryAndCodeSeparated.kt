/*
 * A phone number split into its country code and the rest.
 */
package com.zalvara.android.data.number_verification.data_models

data class CountryAndCodeSeparated(val countryCode: String, val number: String)
