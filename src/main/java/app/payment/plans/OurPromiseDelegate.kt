/*
 * Adapter delegate that inflates a static promise card and binds no data to it. The holder
 * implements OnClickListener with an empty body and registers it on no view.
 */
package app.payment.plans

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import items.DisplayableItem
import com.patelshaadi.android.R

class OurPromiseDelegate():AdapterDelegate<List<DisplayableItem>>() {
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        items[position]
        // this delegate currently matches no item
        return false
    }
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return OurPromiseViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_card_upgrade_our_promise_c,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
    }

    /**
     * The holder keeps no view references, so the card shows only what its layout defines.
     */
    inner class OurPromiseViewHolder(itemView:View) :RecyclerView.ViewHolder(itemView),View.OnClickListener{
        override fun onClick(v: View?) {

        }

    }
}
