package com.zalvara.kmm.zalvara_live.domain.usecase.zalvara_live_tracking

/** The screen a live event's end state is shown on. */
enum class FenteRioEndStateReferrer {
    EventListingScreen,
    ProfileDetailScreen
}
