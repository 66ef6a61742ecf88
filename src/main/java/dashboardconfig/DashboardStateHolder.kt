package dashboardconfig

import com.zalvara.android.data.network.models.dashboard.response.MyZalvaraResponse
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.ui.dashboard.DashboardCacheConfig

/** The dashboard the menu shows: the one last kept in the preferences. */
class DashboardStateHolder(private val prefs: AppPreferenceHelper, private val cacheConfig: DashboardCacheConfig) {

    fun items(): List<MyZalvaraResponse.Item> = prefs.cached(cacheConfig.key, MyZalvaraResponse::class.java)?.items.orEmpty()
}
