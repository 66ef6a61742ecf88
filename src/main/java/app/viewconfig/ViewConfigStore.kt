/*
 * Reads and writes the view config whose dock map switches view types on or off.
 */
package app.viewconfig

import com.zalvara.android.feature.view_config.ViewConfigType
import config.ViewConfig

interface ViewConfigStore {
    fun updateDock(dock: Map<String, Boolean>)
    fun isEnabled(viewConfigType: ViewConfigType): Boolean
    fun saveViewConfig(viewConfig: ViewConfig)
}
