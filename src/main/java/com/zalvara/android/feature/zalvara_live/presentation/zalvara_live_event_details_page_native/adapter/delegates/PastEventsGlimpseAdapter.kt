/*
 * Pages through past-event video glimpses with a ListAdapter, which diffs each submitted list
 * using the callback below. Each page shows its glimpse's title. A tap reports a fixed tracking
 * action and then opens the playback activity, passing the video's URL in the "videoURL" extra.
 */
package com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.content.Intent
import com.patelshaadi.android.R
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.network.model.FenteRioDetailPageContentResponse.Glimpse
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.activity.ZalvaraVideoPlaybackActivity

/** The pages of past events' videos; a tap reports the click and plays the video. */
class PastEventsGlimpseAdapter(private val trackCTAClick: (String) -> Unit) :
    ListAdapter<Glimpse, PastEventsGlimpseAdapter.PageHolder>(object : DiffUtil.ItemCallback<Glimpse>() {
        /**
         * Identity is the video URL, so two glimpses with the same URL count as one item whose
         * content may have changed.
         */
        override fun areItemsTheSame(oldItem: Glimpse, newItem: Glimpse) = oldItem.videoUrl == newItem.videoUrl
        /**
         * Content is compared with equals on the whole Glimpse; when it differs, the page is
         * rebound.
         */
        override fun areContentsTheSame(oldItem: Glimpse, newItem: Glimpse) = oldItem == newItem
    }) {

    // Keeps no view references, so onBindViewHolder looks up the title view on every bind.
    class PageHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.zalvara_live_past_event_glimpse_page, parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val glimpse = getItem(position)
        holder.itemView.findViewById<TextView>(R.id.tv_glimpse_title).text = glimpse.title
        holder.itemView.setOnClickListener {
            // Tracking runs before the activity starts, so the click is reported even if the
            // launch fails.
            trackCTAClick("zalvara_live_past_event_glimpse_clicked")
            it.context.startActivity(Intent(it.context, ZalvaraVideoPlaybackActivity::class.java).putExtra("videoURL", glimpse.videoUrl))
        }
    }
}
