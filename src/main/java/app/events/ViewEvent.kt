package app.events

/**
 * Base class for events sent to the view.
 */
sealed class ViewEvent
