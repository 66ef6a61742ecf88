package screentracking

import app.tracking.AnalyticsTracker

/** A payment page the member opened from [source], priced in [currency]. */
data class PaymentScreen(val source: String, val currency: String)

/** Reports the payment pages the member opens to the backend's event tracking. */
class PaymentScreenTracker(private val analyticsTracker: AnalyticsTracker) {
    fun track(screen: PaymentScreen) =
        analyticsTracker.track(mapOf("event" to "payment_screen_viewed", "source" to screen.source, "currency" to screen.currency))
}
