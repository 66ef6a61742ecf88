/*
 * Renders the pay-to-stay banner item as the plans page's top header and foreground image,
 * inflated with the constructor's context. It is chosen only for PayToStayBannerItem.
 */
package app.payment.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.patelshaadi.android.R
import items.DisplayableItem
import planitems.PayToStayBannerItem

/** The plans page's top banner: the page's image and header. */
class PlanDetailsDelegate(private val context: Context) : AdapterDelegate<List<DisplayableItem>>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int) = items[position] is PayToStayBannerItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        UpgradeBannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_upgrade_banner, parent, false))

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val data = (items[position] as PayToStayBannerItem).plans.data
        holder as UpgradeBannerViewHolder
        holder.header.text = data.top_header_text
        // The image is loaded with Glide into the banner's ImageView only when the URL is neither
        // null nor blank; otherwise no load is started.
        data.fgimage?.takeIf { it.isNotBlank() }?.let { Glide.with(context).load(it).into(holder.image) }
    }

    class UpgradeBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.iv_upgrade_banner)
        val header: TextView = itemView.findViewById(R.id.tv_upgrade_banner_header)
    }
}
