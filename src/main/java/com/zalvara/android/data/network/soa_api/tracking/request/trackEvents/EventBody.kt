package com.zalvara.android.data.network.soa_api.tracking.request.trackEvents

/** Events sent in one batch: each an event name with its attributes. */
data class EventBody(val events: List<Map<String, String>>)
