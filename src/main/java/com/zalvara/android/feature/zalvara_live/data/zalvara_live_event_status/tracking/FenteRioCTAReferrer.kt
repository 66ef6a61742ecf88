package com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_status.tracking

/** The page section a live-event button sits in, as tracking reports it. */
enum class FenteRioCTAReferrer(val value: String) {
    FAQ("faq"),
    PAST_EVENTS("past_events")
}
