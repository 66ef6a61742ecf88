package eventtracking

/** A view model that tracks the screen's events. */
interface TrackingView {
    fun trackEvent(eventName: String)
}
