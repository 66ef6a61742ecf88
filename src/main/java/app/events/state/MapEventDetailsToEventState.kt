package app.events.state

/** Picks the widget's card from the event's status and the member's invitation; null for an event the widget doesn't show. */
class MapEventDetailsToEventState {

    class Output(val eventState: EventState?)

    fun map(input: MapEventDetailsInput): Output {
        val details = input.eventDetails
        val confirmed = details.details.acceptedStatus == "accepted"
        return Output(when (details.eventStatus) {
            "upcoming" -> if (confirmed) EventState.Confirmed(details, input.onAction) else EventState.Upcoming(details, input.onAction)
            "live" -> if (confirmed) EventState.Live(details, input.onAction) else null
            "completed" -> if (confirmed) EventState.PostEventState(details, input.onAction) else null
            else -> null
        })
    }
}
