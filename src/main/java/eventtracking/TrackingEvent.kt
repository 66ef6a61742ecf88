package eventtracking

import com.zalvara.android.ui.payment.pptracking.PPEventType

sealed class TrackingEvent {
    /** The member starts or stops seeing [stage]. */
    data class ViewTime(val stage: TrackingStage, val type: PPEventType) : TrackingEvent()
}

/** Steps of the payment funnel: the step before the order summary, the summary sheet, and the page the member is back on after it. */
enum class TrackingStage { Previous, Sheet, Resumed }
