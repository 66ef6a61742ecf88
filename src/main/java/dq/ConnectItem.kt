package dq

import items.DisplayableItem

/** A row of an event's journey list with a button to act on. */
interface ConnectItem : DisplayableItem
