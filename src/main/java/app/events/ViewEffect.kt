package app.events

/**
 * Base class for view effects.
 */
sealed class ViewEffect
