package items

/** An item that a list shows through its adapter delegates. */
interface DisplayableItem
