package eventstate

import javax.inject.Provider

/** The member's live-event status from the status answer: null when the member has no current event. */
class MapEventState {
    operator fun invoke(input: EventStateInput): Provider<ShaadiLiveEventStatus?> = with(input.response) {
        val status = if (eventId == null || status == null) null else ShaadiLiveEventStatus(eventId, status, confirmed)
        Provider { status }
    }
}
