package dq

import items.DisplayableItem

/** A row of an event's journey list whose viewing is reported once under its [key]. */
interface JourneyItem : DisplayableItem {
    fun key(): String
}
