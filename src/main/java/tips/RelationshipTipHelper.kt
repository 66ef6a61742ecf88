/*
 * Shows one shimmer placeholder row for each element of the list passed to setItems. The elements
 * carry no data, so binding does nothing and only the count matters.
 */
package tips

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.patelshaadi.android.R

/** Placeholder rows shown while a list loads, one per item. */
class RelationshipTipHelper : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<Unit> = emptyList()

    fun setItems(items: ArrayList<Unit>) {
        this.items = items
        // The whole list is redrawn because only the count changes. An empty list removes every
        // placeholder.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_bulk_interest_shimmer_item, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit

    override fun getItemCount() = items.size
}
