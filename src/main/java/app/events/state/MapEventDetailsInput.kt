/*
 * Pairs an event with the callback its widget card reports actions to.
 */
package app.events.state

import model.EventDetails
import widgetaction.EventAction

class MapEventDetailsInput(val eventDetails: EventDetails, val onAction: (EventAction) -> Unit)
