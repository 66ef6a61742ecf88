package com.zalvara.android.data.network.models.dashboard.response

/** The member's dashboard: one item per menu entry, with its count. */
data class MyZalvaraResponse(val items: List<Item>) {
    data class Item(val key: String, val count: Int)
}
