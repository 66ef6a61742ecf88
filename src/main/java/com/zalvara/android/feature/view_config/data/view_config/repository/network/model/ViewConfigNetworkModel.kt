package com.zalvara.android.feature.view_config.data.view_config.repository.network.model

/** The view config the server sends: which dock entries are shown. */
data class ViewConfigNetworkModel(val dock: List<DockItem>) {
    data class DockItem(val id: String, val status: Boolean)
}
