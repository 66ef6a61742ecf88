/*
 * Shows the dashboard items cached by DashboardStateHolder as menu rows. Each row takes its title
 * string from DashboardConfig by the item's key and shows the item's count. The list is a
 * snapshot, so reloadItems must be called to pick up a newer cache.
 */
package dashboardlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.patelshaadi.android.R
import com.zalvara.android.ui.app_rating.google_play_app_rating.GoogleInAppRatingLauncherTracking
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import dashboardconfig.DashboardConfig
import dashboardconfig.DashboardStateHolder

/** The menu's rows: each dashboard item under its title, with its count. */
class DashboardAdapter(
    private val context: Context,
    secondBucket: ExperimentBucket,
    bucket: ExperimentBucket,
    experimentBucket: ExperimentBucket,
    private val config: DashboardConfig,
    ratingTracking: GoogleInAppRatingLauncherTracking,
    private val state: DashboardStateHolder,
    fragmentManager: FragmentManager
) : RecyclerView.Adapter<DashboardAdapter.Row>() {

    private var items = state.items()

    fun reloadItems() {
        items = state.items()
        // Redraws every row, since the new list is not diffed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(context).inflate(R.layout.item_dashboard_menu, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        // titleOf uses getValue, so a key other than visitors, shortlisted, viewed or interests
        // throws NoSuchElementException here.
        holder.title.setText(config.titleOf(items[position].key))
        // The count is shown as its decimal text, so 12 becomes "12".
        holder.count.text = items[position].count.toString()
    }

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws if the inflated layout lacks this id.
         */
        val title: TextView = ViewCompat.requireViewById(view, R.id.tv_menu_title)
        val count: TextView = ViewCompat.requireViewById(view, R.id.tv_menu_count)
    }
}
