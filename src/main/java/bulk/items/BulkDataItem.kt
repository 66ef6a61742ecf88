package bulk.items

import items.DisplayableItem

/** A row whose button opens [url] after running [onClick]. */
class BulkDataItem(val url: String, val onClick: () -> Unit) : DisplayableItem
