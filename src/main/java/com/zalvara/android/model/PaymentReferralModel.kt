package com.zalvara.android.model

/** Where a payment journey started, sent with the payment pages' requests. */
data class PaymentReferralModel(
    val entryPoint: String? = null,
    val eventLoc: String? = null,
    val eventReferrer: String? = null,
    val eventLocButton: String? = null
)
