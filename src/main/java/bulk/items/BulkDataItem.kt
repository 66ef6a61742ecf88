package bulk.items

import dq.ConnectItem

/** A row whose button opens [url] after running [onClick]. */
class BulkDataItem(val url: String, val onClick: () -> Unit) : ConnectItem
