package connectedlist

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import items.DisplayableItem

/** The connected-list sheet's rows, each drawn by the first of [delegates] that takes it. */
class ConnectedListAdapter(
    delegates: List<AdapterDelegate<List<DisplayableItem>>>,
    manager: AdapterDelegatesManager<List<DisplayableItem>>
) : ListDelegationAdapter<List<DisplayableItem>>(manager) {

    init {
        delegates.forEach { manager.addDelegate(it) }
    }

    override fun setItems(items: List<DisplayableItem>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }
}
