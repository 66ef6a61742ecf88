package journey

import app.tracking.AnalyticsTracker

/** Tracks a tap on a screen's call-to-action. */
class CtaTracking(private val tracker: AnalyticsTracker) {
    fun track(screen: String, cta: String) = tracker.track(mapOf("event" to "cta_click", "screen" to screen, "cta" to cta))
}
