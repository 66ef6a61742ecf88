package viewconfig

import com.google.gson.Gson
import com.zalvara.android.data.preference.PreferenceUtil
import config.ViewConfig

data class SaveViewConfigParams(val viewConfig: ViewConfig)

/** Keeps the server's view config for the screens that read it. */
class SaveViewConfig(private val preferenceUtil: PreferenceUtil) {

    fun execute(params: SaveViewConfigParams) {
        preferenceUtil.setPreference("view_config", Gson().toJson(params.viewConfig))
    }
}
