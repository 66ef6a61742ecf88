/*
 * Four card states for the live-event widget, each fixing which action its button sends; both
 * click handlers go through the onAction callback given when the card is built.
 */
package app.events.state

import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_listing.repository.model.FenteRioCallType
import model.EventDetails
import widgetaction.EventAction

/** The live-event widget's card for one event: its button sends [cta], a tap on the card opens the event. */
sealed class EventState(val eventDetails: EventDetails, private val onAction: (EventAction) -> Unit) {
    abstract val cta: EventAction?

    fun onCtaClick() {
        // Confirmed has no button action, so a button click does nothing there.
        cta?.let(onAction)
    }

    fun onCardClick() = onAction(EventAction.Navigate(eventDetails))

    class Upcoming(eventDetails: EventDetails, onAction: (EventAction) -> Unit) : EventState(eventDetails, onAction) {
        override val cta = EventAction.CountMeIn(eventDetails)
    }

    class Confirmed(eventDetails: EventDetails, onAction: (EventAction) -> Unit) : EventState(eventDetails, onAction) {
        override val cta: EventAction? = null
    }

    class Live(eventDetails: EventDetails, onAction: (EventAction) -> Unit) : EventState(eventDetails, onAction) {
        /**
         * The event's callType string must exactly match a FenteRioCallType name, or building the
         * Live card throws instead of returning a card.
         */
        override val cta = EventAction.JoinNow(eventDetails.eventId, FenteRioCallType.valueOf(eventDetails.callType), eventDetails.url)
    }

    class PostEventState(eventDetails: EventDetails, onAction: (EventAction) -> Unit) : EventState(eventDetails, onAction) {
        override val cta = EventAction.ViewMatches(eventDetails)
    }
}
