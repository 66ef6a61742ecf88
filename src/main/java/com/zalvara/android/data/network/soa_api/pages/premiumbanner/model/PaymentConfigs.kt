/*
 * Gson model holding the checkout public key read from checkout_public_key.
 */
package com.zalvara.android.data.network.soa_api.pages.premiumbanner.model

import com.google.gson.annotations.SerializedName

data class PaymentConfigs (
    @SerializedName("checkout_public_key")
    val checkoutKey: String)
