/*
 * Renders the pay-to-stay offer item as a row with the offer's own header above the plans page's
 * top header. It is chosen only for PayToStayOfferItem, and its views are inflated with the
 * constructor's context.
 */
package app.payment.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.patelshaadi.android.R
import items.DisplayableItem
import planitems.PayToStayOfferItem

/** The plans page's top row while a pay-to-stay offer runs: the offer's header over the page's. */
class BenefitsDelegate(private val context: Context) : AdapterDelegate<List<DisplayableItem>>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int) = items[position] is PayToStayOfferItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        BenefitsDelegateViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pay_to_stay_offer, parent, false))

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val item = items[position] as PayToStayOfferItem
        holder as BenefitsDelegateViewHolder
        // The offer header is hidden when it is null or blank, so no empty line takes space.
        holder.offerHeader.isVisible = !item.offerHeader.isNullOrBlank()
        holder.offerHeader.text = item.offerHeader
        // The lower header comes from the plans data's top header text.
        holder.header.text = item.plans.data.top_header_text
    }

    class BenefitsDelegateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val offerHeader: TextView = itemView.findViewById(R.id.tv_pay_to_stay_offer_header)
        val header: TextView = itemView.findViewById(R.id.tv_upgrade_banner_header)
    }
}
