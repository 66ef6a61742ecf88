package dashboardlist

import com.zalvara.android.data.network.models.dashboard.response.MyZalvaraResponse

/** Hears how a dashboard load ended. */
interface NearMeLoadingState {
    fun hideRefreshing()
    fun onDashboardLoaded(response: MyZalvaraResponse)
}
