package eventtracking

import com.zalvara.android.ui.payment.pptracking.PPEventType

sealed class TrackingEvent {
    /** The member starts or stops seeing [stage]. */
    data class ViewTime(val stage: TrackingStage, val type: PPEventType) : TrackingEvent()
    /** [stage] starts or ends loading. */
    data class LoadTime(val stage: TrackingStage, val type: PPEventType) : TrackingEvent()
}

/** Steps of the payment funnel: the step before the order summary, the summary sheet, the page the member is back on after it; the plans page opened, its plans or its pay-to-stay screen shown. */
enum class TrackingStage { Previous, Sheet, Resumed, ScreenOpened, PlansShown, PtpShown }
