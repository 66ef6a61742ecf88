package com.zalvara.android.data.network.soa_api.tracking.response.trackEvents

/** How many events the backend stored. */
data class ResponseData(val tracked: Int)
