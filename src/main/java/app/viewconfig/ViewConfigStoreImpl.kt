/*
 * Keeps the ViewConfig in IPreferenceHelper.viewConfig and answers dock lookups from it. Every
 * read goes straight to the preference helper, so nothing is cached here.
 */
package app.viewconfig

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.feature.view_config.ViewConfigType
import config.ViewConfig

class ViewConfigStoreImpl(
    appPreferenceHelper: IPreferenceHelper
) : ViewConfigStore {

    private val preferenceHelper = appPreferenceHelper

    override fun updateDock(dock: Map<String, Boolean>) {
        // Merges rather than replaces: keys in dock overwrite matching entries, the other entries
        // stay, and the result is written back through the viewConfig setter.
        val config = preferenceHelper.viewConfig
            .copy()
            .apply {
                this.dock.putAll(dock)
            }

        preferenceHelper.viewConfig = config
    }

    override fun isEnabled(viewConfigType: ViewConfigType): Boolean {
        // A key missing from dock counts as disabled. For example, dock {"a": true} gives false
        // for a type whose value is "b".
        return preferenceHelper.viewConfig.dock[viewConfigType.value] ?: false
    }

    override fun saveViewConfig(viewConfig: ViewConfig) {
        preferenceHelper.viewConfig = viewConfig
    }
}
