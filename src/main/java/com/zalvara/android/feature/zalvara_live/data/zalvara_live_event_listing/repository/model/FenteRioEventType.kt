package com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_listing.repository.model

/** A tab of the member's live events, by the type value the stored counts carry. */
enum class FenteRioEventType(val value: String) {
    Upcoming("upcoming"),
    Confirmed("confirmed"),
    Completed("completed")
}
