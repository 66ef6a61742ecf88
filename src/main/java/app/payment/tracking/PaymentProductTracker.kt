package app.payment.tracking

import androidx.recyclerview.widget.RecyclerView
import app.tracking.AnalyticsTracker

/** Reports the plans the member sees and picks on the plans page, while the page is in front, to the backend's event tracking. */
class PaymentProductTracker(private val analyticsTracker: AnalyticsTracker) {
    private val listeners = mutableListOf<UpgradePlanPageListener>()
    private var resumed = false

    fun register(listener: UpgradePlanPageListener) {
        listeners.add(listener)
    }

    fun resumeTracking() {
        resumed = true
    }

    fun pauseTracking() {
        resumed = false
    }

    /** The page is gone: its rows no longer report. */
    fun release() {
        listeners.clear()
    }

    fun trackDisplayed(event: ProductTrackingEvent) = track(event, "product_displayed")

    fun track(event: ProductTrackingEvent, action: String) {
        if (!resumed) return
        analyticsTracker.track(mapOf("event" to action, "product" to event.name, "price" to event.price, "sale_price" to event.salePrice,
            "currency" to event.currency, "category" to event.category, "scroll_count" to listeners.sumOf { it.getScrollCount() }))
    }

    /** A row scrolled into view: a plan row reports the plan it shows. */
    fun onItemVisible(holder: RecyclerView.ViewHolder) {
        listeners.filter { it.isPlanViewHolder(holder) }.forEach { it.onViewAttached() }
    }
}
