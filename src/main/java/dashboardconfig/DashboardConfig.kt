package dashboardconfig

import com.patelshaadi.android.R

/** The menu's entries: the title each dashboard item is shown under. */
class DashboardConfig {

    fun titleOf(key: String): Int = TITLES.getValue(key)

    private companion object {
        val TITLES = mapOf("visitors" to R.string.menu_visitors, "shortlisted" to R.string.menu_shortlisted,
            "viewed" to R.string.menu_viewed, "interests" to R.string.menu_interests)
    }
}
