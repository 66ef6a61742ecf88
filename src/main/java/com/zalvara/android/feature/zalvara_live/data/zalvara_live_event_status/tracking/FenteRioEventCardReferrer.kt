package com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_status.tracking

/** Where a live-event card was shown, as tracking reports it. */
enum class FenteRioEventCardReferrer(val value: String) {
    MY_ZALVARA_WIDGET("my_zalvara_widget")
}
