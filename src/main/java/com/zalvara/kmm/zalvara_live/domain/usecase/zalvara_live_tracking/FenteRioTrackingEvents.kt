package com.zalvara.kmm.zalvara_live.domain.usecase.zalvara_live_tracking

/** Names of the live-event screen's tracked events. */
object FenteRioTrackingEvents {
    const val CALL_PUSH_NOTIFICATION_CLICKED = "zalvara_live_call_push_notification_clicked"
}
