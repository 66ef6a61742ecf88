package com.zalvara.android.data.network.soa_api.pages.premiumbanner.model

import java.io.Serializable

/** The order being paid for. */
class CartDetails(val order_id: String, val display_currency: String) : Serializable
