package com.zalvara.android.feature.premium_bottom_nav.data.network.model.vip.response

/** How many of the request's events the backend stored. */
data class VIPRenewalResponseModel(val tracked: Int)
