package com.zalvara.android.utils.tracking.snow_plow

import app.api.EventTrackingClient
import com.zalvara.android.data.network.soa_api.tracking.request.trackEvents.EventBody
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.memberLogin
import java.util.concurrent.Executor

/** Sends an event under its schema to the member's tracked events, off the calling thread. */
open class SnowPlowKafkaTracker(
    private val client: EventTrackingClient,
    private val prefs: IPreferenceHelper,
    private val networkIO: Executor
) {
    fun track(schema: String, data: Map<String, Any?>) {
        val event = mapOf("schema" to schema) + data.mapValues { it.value.toString() }
        networkIO.execute { client.trackEvents(prefs.memberLogin, EventBody(listOf(event))) }
    }
}
