/*
 * Event-name strings for the live call screen's tracking; each is a compile-time constant, so its
 * value is inlined wherever it is used.
 */
package com.zalvara.kmm.zalvara_live.domain.usecase.zalvara_live_tracking

/** Names of the live-event screen's tracked events. */
object FenteRioTrackingEvents {
    const val CALL_PUSH_NOTIFICATION_CLICKED = "zalvara_live_call_push_notification_clicked"
    const val READY_TO_JOIN = "zalvara_live_ready_to_join"
    const val CALL_LEAVE_CLICK = "zalvara_live_call_leave_click"
    const val CALL_LEAVE_CONFIRM = "zalvara_live_call_leave_confirm"
    const val CALL_BACK_PRESS = "zalvara_live_call_back_press"
}
