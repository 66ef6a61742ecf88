package listeners

/** The live-event screen, as its container sees it. */
interface ShaadiLiveEventListener {
    fun openEventCall(eventId: String)
}
