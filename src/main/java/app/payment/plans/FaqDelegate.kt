/*
 * Adapter delegate that renders a FaqViewData item as a card holding its own vertical list of FAQ
 * rows. onCreateViewHolder inflates the card, and the holder finds the inner RecyclerView.
 * onBindViewHolder passes the item's faqList to setupFaqList. That method gives the inner list a
 * new FaqAdapter, wired to the same pager interface, on every bind.
 */
package app.payment.plans

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import items.DisplayableItem
import com.patelshaadi.android.R
import com.zalvara.android.data.network.zend_api.payment_new.models.FaqDataModel
import contract.UpgradePlansPagerInterface
import planitems.FaqViewData

class FaqDelegate(
    private val context: Context,
    private val mUpgradePlansPagerInterface: UpgradePlansPagerInterface
) : AdapterDelegate<List<DisplayableItem>>() {
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean = items[position] is FaqViewData
    lateinit var itemView: View
    /**
     * Both fields hold only the most recently created view and the most recently bound item,
     * shared by all holders of this delegate.
     */
    lateinit var faqViewData: FaqViewData
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_faq_delegate, parent, false)
        return FaqViewHolder(itemView)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        if (items[position] is FaqViewData) {
            faqViewData = (items[position] as FaqViewData)
            val viewholder = holder as FaqViewHolder
            setupFaqList(faqViewData.faqList, viewholder)
        }
    }

    private fun setupFaqList(faqList: List<FaqDataModel>, viewHolder: FaqViewHolder) {
        with(viewHolder.recyclerView) {
            // Turning off change animations leaves row resizing to the ChangeBounds transition
            // that FaqAdapter starts; the cast requires the list's animator to be a
            // SimpleItemAnimator.
            isNestedScrollingEnabled = true
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = LinearLayoutManager(context)
            // The context must be an Activity, because it is cast here for the adapter's drawable
            // lookups.
            adapter = FaqAdapter(faqList,context as Activity,mUpgradePlansPagerInterface)
            setHasFixedSize(false)
        }
    }

    inner class FaqViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(com.zalvara.android.R.id.rv_fqas)
    }

}
