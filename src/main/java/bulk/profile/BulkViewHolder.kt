package bulk.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import items.DisplayableItem

/** A row of the call log's list: bound with its item, told when it is attached and detached. */
abstract class BulkViewHolder<T : DisplayableItem>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(data: T, position: Int, listSize: Int)
    abstract fun onAttach()
    abstract fun onDetach()
}
