package dq

import items.DisplayableItem

/** A row of an event's journey list summing it up in [summary]. */
interface SummaryItem : DisplayableItem {
    val summary: String
}
