/*
 * Converts the network view config into a ViewConfig that holds only its dock statuses.
 */
package app.viewconfig2

import com.zalvara.android.feature.view_config.data.view_config.repository.network.model.ViewConfigNetworkModel
import config.ViewConfig

fun ViewConfigNetworkModel.toViewConfig(): ViewConfig {
    // Duplicate ids keep the last status.
    val dockMap = dock.associate { it.id to it.status }.toMutableMap()

    return ViewConfig(
        dock = dockMap
    )
}
