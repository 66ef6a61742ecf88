package com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.thankyoupage

/** The page after a payment: the order's status, its details, the steps that follow and the help number. */
class ThankYouData(
    val order_status: String,
    val sub_text: String?,
    val order_details: List<OrderCustomDetails>,
    val payment_process: List<PaymentProcessDetails>,
    val help_number: String
)

class OrderCustomDetails(val title: String, val value: String)

class PaymentProcessDetails(val title: String, val description: String)
