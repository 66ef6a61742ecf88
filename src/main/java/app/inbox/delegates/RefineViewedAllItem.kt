package app.inbox.delegates

import app.events.RefineEvent
import items.DisplayableItem

/** The end row of a list refined by [filter]. */
data class RefineViewedAllItem(val filter: RefineEvent) : DisplayableItem
