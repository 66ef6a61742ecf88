package com.zalvara.android.ui.dashboard

/** Where the menu's dashboard is kept between loads. */
class DashboardCacheConfig {
    val key = "my_zalvara"
}
