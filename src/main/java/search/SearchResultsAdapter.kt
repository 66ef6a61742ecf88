/*
 * Lists search results and marks every row whose text equals the current query, ignoring case.
 * setSearchQuery stores the query and rebinds all rows. When a submitted list replaces the current
 * one, onCurrentListChanged reports the first matching position to the preselection listener. Taps
 * go to the selection listener. Set the preselection listener before submitting a list, because a
 * match is reported only when the list changes.
 */
package search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.patelshaadi.android.R
import com.zalvara.android.ui.complete_your_profile.search.models.Search

/** The picker's rows; the row matching the query is marked and reported as the preselection. */
class SearchResultsAdapter : ListAdapter<Search, SearchResultsAdapter.Row>(DIFF) {

    interface SearchSelectionListener {
        fun onSearchSelected(search: Search)
    }

    interface PreselectionListener {
        fun onPreselection(position: Int)
    }

    var query = ""
        private set
    private var selectionListener: SearchSelectionListener? = null
    private var preselectionListener: PreselectionListener? = null

    fun setSelectionListener(listener: SearchSelectionListener) { selectionListener = listener }

    fun setPreselectionListener(listener: PreselectionListener) { preselectionListener = listener }

    fun setSearchQuery(query: String) {
        this.query = query
        // All rows are rebound because isSelected is computed in onBindViewHolder. A query change
        // alone does not call onCurrentListChanged, so no preselection is reported here.
        notifyDataSetChanged()
    }

    override fun onCurrentListChanged(previousList: List<Search>, currentList: List<Search>) {
        // Example: query "engineer" with list [Doctor, Engineer] reports position 1. Duplicate
        // matches report only the first one, and no match reports nothing.
        val position = currentList.indexOfFirst { it.data.equals(query, ignoreCase = true) }
        if (position >= 0) preselectionListener?.onPreselection(position)
    }

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.tv_search_item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.item_search_drawer, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = getItem(position)
        holder.text.text = item.data
        holder.itemView.isSelected = item.data.equals(query, ignoreCase = true)
        // The listener captures the item bound at this moment, so a recycled row reports the item
        // it currently shows.
        holder.itemView.setOnClickListener { selectionListener?.onSearchSelected(item) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Search>() {
            // Items count as the same only if both id and display text match, so an entry whose
            // text changed is treated as removed and reinserted.
            override fun areItemsTheSame(oldItem: Search, newItem: Search) = oldItem.id == newItem.id && oldItem.data == newItem.data
            override fun areContentsTheSame(oldItem: Search, newItem: Search) = oldItem == newItem
        }
    }
}
