package eventtracking

/** Receives the payloads of tracked events. */
interface TrackingEventListener {
    fun track2(payload: TrackingPayload)
}
