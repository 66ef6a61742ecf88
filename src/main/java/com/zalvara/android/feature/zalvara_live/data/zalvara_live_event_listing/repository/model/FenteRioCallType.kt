package com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_listing.repository.model

/** How a live event's calls run: VOX in the app, WEB on the event's page. */
enum class FenteRioCallType { VOX, WEB }
