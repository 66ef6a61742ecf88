package com.zalvara.android.data.preference.cache_user_data

import com.zalvara.android.data.network.models.dashboard.response.MyZalvaraResponse
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.ui.dashboard.DashboardCacheConfig

/** Keeps a loaded dashboard in the preferences under its config's key, then reports it saved. */
abstract class PreferenceCachingHelper(
    private val prefs: AppPreferenceHelper,
    private val response: MyZalvaraResponse?,
    private val config: DashboardCacheConfig
) {
    fun save() {
        prefs.cache(config.key, response)
        onSaved()
    }

    abstract fun onSaved()

    abstract fun landingPage(pageUri: String)
}
