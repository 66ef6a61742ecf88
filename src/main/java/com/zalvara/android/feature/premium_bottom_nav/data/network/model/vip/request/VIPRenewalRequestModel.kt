package com.zalvara.android.feature.premium_bottom_nav.data.network.model.vip.request

/** Sent as tracked events: each an event name with its attributes. */
data class VIPRenewalRequestModel(val events: List<Map<String, String>>)
